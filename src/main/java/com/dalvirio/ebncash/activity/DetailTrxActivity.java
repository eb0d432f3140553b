/*
 * Shows one transaction's detail, choosing which presenter load to run from the "trx" intent extra
 * ("pulsa", "deposit", "tagihan", "game" or "mutasi") with the "history_id" extra and the session
 * user's username. The presenter answers through the view callbacks: progress opens or dismisses a
 * loading dialog, a loaded list fills five text fields from its first entry, and a failure opens
 * an error dialog. The dialogStatus field holds only the last dialog built, which hideDialogStatus
 * relies on.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.DetailTrx;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.history.HistoryPresenter;
import com.dalvirio.ebncash.mvp.history.HistoryView;

import core.view.dialog.WindowDialog;

import java.text.DecimalFormat;
import java.util.List;

public class DetailTrxActivity extends AppCompatActivity implements HistoryView.historyDetailPulsaView,
        HistoryView.historyDetailDepositView, HistoryView.historyDetailTagihanView,
        HistoryView.historyDetailGameView, HistoryView.historyDetailMutasiView {

    @BindView(R.id.detail_produk) TextView detailProduk;
    @BindView(R.id.detail_harga) TextView detailHarga;
    @BindView(R.id.detail_tanggal) TextView detailTanggal;
    @BindView(R.id.detail_status) TextView detailStatus;
    @BindView(R.id.detail_berita) TextView detailBerita;

    /**
     * Reassigned by every showDialogStatus call, so it always points at the most recently built
     * dialog.
     */
    private WindowDialog dialogStatus;
    private HistoryPresenter historyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_trx);
        ButterKnife.bind(this);

        initToolbar();
        // Both extras come from the launching intent; id is passed to the presenter as given, even
        // when it is null.
        String trx = getIntent().getStringExtra("trx");
        String id = getIntent().getStringExtra("history_id");
        User user = SessionManager.getInstance().getUser();
        // switch on a String throws when the "trx" extra is missing, and an unknown value loads
        // nothing, so the fields stay blank. Each kind gets a presenter holding this screen as
        // that kind's detail view.
        switch (trx) {
            case "pulsa":
                historyPresenter = new HistoryPresenter(this, (HistoryView.historyDetailPulsaView) this);
                historyPresenter.loadDetailPulsaTrx(user.getUsername(), id);
                break;
            case "deposit":
                historyPresenter = new HistoryPresenter(this, (HistoryView.historyDetailDepositView) this);
                historyPresenter.loadDetailDepositTrx(user.getUsername(), id);
                break;
            case "tagihan":
                historyPresenter = new HistoryPresenter(this, (HistoryView.historyDetailTagihanView) this);
                historyPresenter.loadDetailTagihanTrx(user.getUsername(), id);
                break;
            case "game":
                historyPresenter = new HistoryPresenter(this, (HistoryView.historyDetailGameView) this);
                historyPresenter.loadDetailGameTrx(user.getUsername(), id);
                break;
            case "mutasi":
                historyPresenter = new HistoryPresenter(this, (HistoryView.historyDetailMutasiView) this);
                historyPresenter.loadDetailMutasiTrx(user.getUsername(), id);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onShowProgress() {
        // dialog type 3 is the progress dialog
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "", "Harap Tunggu");
    }

    @Override
    public void onHideProgress() {
        hideDialogStatus();
    }

    @Override
    public void onDetailTrxLoaded(List<DetailTrx> detailTrxList) {
        initView(detailTrxList);
    }

    @Override
    public void onFailed(String msg) {
        // dialog type 5 is used for failures
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR,"Gagal", msg);
    }

    /**
     * Stores the new dialog in dialogStatus before showing it; non-loading types get an OK button
     * that dismisses and a cancel hook, while the loading dialog gets neither.
     */
    private void showDialogStatus(int dialogType, String title, String message){
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);
        if (dialogType != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(final WindowDialog dialog) {
                    dialog.dismis();
                }
            });
            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Whatever the transaction kind, cancelling the dialog asks the presenter to
                    // cancel the request tagged "history_trx_pulsa".
                    historyPresenter.cancelRequest("history_trx_pulsa");
                }
            });
        }
        dialogStatus.setDialogType(dialogType)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }

    /**
     * Dismisses only the dialog last stored by showDialogStatus; if an error dialog was shown
     * after the loading one, that error dialog is the one closed.
     */
    private void hideDialogStatus(){
        if (dialogStatus.isShowing()) {
            dialogStatus.dismis();
        }
    }

    /**
     * Only the first entry is shown; an empty list leaves every field as laid out.
     */
    private void initView(List<DetailTrx> detailTrxList) {
        if (detailTrxList.size() > 0) {
            // Each value is shown with a leading space.
            detailProduk.setText(" "+ detailTrxList.get(0).getProduk());

            String harga;
            // A null or empty price shows "--" instead of being parsed.
            if (TextUtils.isEmpty(detailTrxList.get(0).getHarga())) {
                harga = "--";
            } else {
                // The price is parsed as a double and grouped by the default-locale number format,
                // so "15000" becomes "Rp.15,000" under an English locale; a non-numeric price
                // makes parseDouble throw.
                harga = "Rp."+ DecimalFormat.getInstance().format(Double.parseDouble(detailTrxList.get(0).getHarga()));
            }
            detailHarga.setText(" "+ harga);

            detailTanggal.setText(" "+ detailTrxList.get(0).getTanggal());
            detailStatus.setText(" "+ detailTrxList.get(0).getStatus());
            // Only the exact status "Sukses" turns green; any other text, including a different
            // case, turns red.
            detailStatus.setTextColor(detailTrxList.get(0).getStatus().equals("Sukses") ? getResources().getColor(android.R.color.holo_green_light) : getResources().getColor(android.R.color.holo_red_light));
            detailBerita.setText(" "+ detailTrxList.get(0).getBerita());
        }
    }

    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }
}
