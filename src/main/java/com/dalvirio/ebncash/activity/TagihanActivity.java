/*
 * Lets a logged-in user pay a bill. Products come from PpobPresenter into a spinner whose entry 0
 * is a placeholder, so each product's code sits one index below its name. The contract number,
 * phone number and PIN are checked, the user confirms, and the presenter is asked to pay. The
 * presenter answers through the pembayaranView callbacks, which show progress, success and failure
 * in status dialogs held in one shared field. When the connection returns, the product list is
 * requested again until a list has been accepted.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.androidnetworking.AndroidNetworking;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.activity.base.BaseActivity;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.PpobBayar;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.ppob.PpobPresenter;
import com.dalvirio.ebncash.mvp.ppob.PpobView;

import core.view.dialog.WindowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment screen that fills a product spinner from the presenter, checks the bill's fields and
 * sends the payment, showing status or progress dialogs.
 */
public class TagihanActivity extends BaseActivity implements PpobView.pembayaranView {

    @BindView(R.id.sp_jenis_pembayaran)
    AppCompatSpinner spJenisPembayaran;

    @BindView(R.id.et_nomor_kontrak)
    EditText etNoKontrak;

    @BindView(R.id.et_nomor)
    EditText etNo;

    @BindView(R.id.et_pin)
    EditText etPin;

    @BindView(R.id.btn_cek)
    Button btnCek;

    @BindView(R.id.ic_jenis)
    ImageView icDrop1;

    private ArrayAdapter<String> adapterProduks;
    /**
     * codes holds one code per loaded product, and produks holds the placeholder followed by the
     * same products' names, so codes[i] belongs to produks[i + 1].
     */
    private ArrayList<String> produks, codes;

    private WindowDialog dialogStatus;
    private User user;
    private PpobPresenter ppobPresenter;

    private String code, token, noKontrak, hp;

    /**
     * Set once a product list has been accepted, which stops onConnectionChanged from asking for
     * it again.
     */
    private boolean jenisLoaded = false;
    /**
     * Spinner position; 0 is the placeholder and means no product has been chosen.
     */
    private int selectedProduk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tagihan);
        ButterKnife.bind(this);
        initToolbar();

        user = SessionManager.getInstance().getUser();

        codes = new ArrayList<>();
        produks = new ArrayList<>();
        // Reserves index 0; onProdukPilihanLoaded adds products only while this is the sole entry.
        produks.add("- Pilih Jenis Pembayaran -");

        // Inserts separators as the user types a number; showDialogKonfirmasi strips them again
        // before sending.
        etNo.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // Shows only the placeholder until the presenter returns the products.
        initSpinnerProdukPembayaran(produks);

        ppobPresenter = new PpobPresenter(this, this);
        // The answer arrives in onProdukPilihanLoaded, and failures arrive in onFailed.
        ppobPresenter.loadDataJenisPembayaran(user.getUsername());
    }

    @OnItemSelected(R.id.sp_jenis_pembayaran)
    public void onItemSelected(int position) {
        selectedProduk = position;
        // Position 0 is the placeholder, so the contract field is enabled only once a real product
        // is picked.
        etNoKontrak.setEnabled( selectedProduk > 0 ? true : false);
    }

    @OnClick({R.id.ic_jenis, R.id.btn_cek})
    public void onCekClick(View view) {
        // The drop-down icon opens the spinner by clicking it for the user, and the button starts
        // validation.
        if (view.equals(icDrop1)) {
            spJenisPembayaran.performClick();
        } else if (view.equals(btnCek)) {
            showDialogKonfirmasi();
        }
    }

    /**
     * Checks the fields in screen order and flags only the first missing one; the payment is sent
     * only after the user confirms it.
     */
    private void showDialogKonfirmasi() {
        if (selectedProduk == 0) {
            showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", "Jenis pembayaran belum dipilih");
        } else if (TextUtils.isEmpty(etNoKontrak.getText().toString().trim())) {
            etNoKontrak.setError("Harus diisi !");
            etNoKontrak.requestFocus();
        } else if (TextUtils.isEmpty(etNo.getText().toString().trim())) {
            etNo.setError("Harus diisi !");
            etNo.requestFocus();
        } else if (TextUtils.isEmpty(etPin.getText().toString().trim())) {
            etPin.setError("Harus diisi !");
            etPin.requestFocus();
        } else {
            // Shifted by one for the placeholder: choosing spinner position 2 reads codes.get(1).
            code = codes.get(selectedProduk - 1);
            noKontrak = etNoKontrak.getText().toString().trim();
            token = etPin.getText().toString().trim();
            // Removes the separators added by the formatting watcher, so "0812-3456 7890" becomes
            // "081234567890".
            hp = etNo.getText().toString().trim().replace("-", "").replace(" ", "");

            WindowDialog dialogKonfirmasi = new WindowDialog(this);
            dialogKonfirmasi.setDialogType(WindowDialog.DIALOG_TYPE_CONFIRM)
                    .setTitleDialog("Pembayaran")
                    .setMessageDialog(produks.get(selectedProduk) + "\nNo. Kontrak : " + noKontrak + "\nHP : " + hp)
                    .setAnimationEnable(true)
                    .setPositiveListener("BAYAR", new WindowDialog.OnPositiveListener() {
                        @Override
                        public void onClick(WindowDialog dialog) {
                            // Sends the values captured when the dialog was built, so edits made
                            // while it is open are not used.
                            dialog.dismis();
                            ppobPresenter.bayarTagihan(user.getUsername(), token, code, noKontrak, hp);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onProdukPilihanLoaded(List<PpobBayar> ppobBayarList) {
        // Accepts a list only while the placeholder is the sole entry, so a repeated callback
        // cannot append the products twice. A null list leaves jenisLoaded false, so a reconnect
        // asks again.
        if (produks.size() == 1 && ppobBayarList != null) {
            jenisLoaded = true;
            for (int i = 0; i < ppobBayarList.size(); i++) {
                codes.add(ppobBayarList.get(i).getCode());
                produks.add(ppobBayarList.get(i).getProduk());
            }
            // Builds a new adapter over the filled list so the spinner shows the added entries.
            initSpinnerProdukPembayaran(produks);
        }
    }

    @Override
    public void onFailed(String tag, String msg) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", msg);
    }

    @Override
    public void onTransactionSuccess(String msg) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_SUCCESS, "Berhasil", msg);
    }

    @Override
    public void onTransactionFailed(String msg) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE, "Gagal", msg);
    }

    @Override
    public void onShowProgress() {
        // The loading type gets a cancel listener in showDialogStatus, so dismissing this dialog
        // cancels the request.
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "", "Harap Tunggu...");
    }

    @Override
    public void onHideProgress() {
        hideDialogStatus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    /**
     * The adapter wraps the given list, so it and produks share the same entries.
     */
    private void initSpinnerProdukPembayaran(ArrayList<String> products) {
        adapterProduks = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, products);
        adapterProduks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spJenisPembayaran.setAdapter(adapterProduks);
    }

    private void showDialogStatus(int dialogType, String title, String message) {
        // Each call replaces the reference, so hideDialogStatus can only dismiss the most recent
        // dialog.
        dialogStatus = new WindowDialog(this);

        dialogStatus.setCancelable(true);
        // type 3 is the progress dialog
        if (dialogType != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                }
            });
        } else {
            // Cancelling the progress dialog cancels the presenter's running request.
            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    ppobPresenter.cancelRequest();
                }
            });
        }

        dialogStatus.setDialogType(dialogType)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }

    private void hideDialogStatus() {
        if (dialogStatus.isShowing()) {
            dialogStatus.dismis();
        }
    }

    @Override
    public void onConnectionChanged(boolean isOffline) {
        if (!isOffline) {
            // Reloads only if no list has been accepted and no request tagged "tagihan" is already
            // in flight.
            if (!AndroidNetworking.isRequestRunning("tagihan") && !jenisLoaded) {
                ppobPresenter.loadDataJenisPembayaran(user.getUsername());
            }
        }
    }
}
