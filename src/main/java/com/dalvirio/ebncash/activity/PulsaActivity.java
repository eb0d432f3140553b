/*
 * Drives a screen for buying prepaid phone credit, acting as the view for PpobPresenter. The user
 * picks a voucher type, then a product of that type, then an optional transaction number, enters
 * the phone number and PIN, confirms, and the presenter sends the purchase. Presenter callbacks
 * fill two pairs of index-aligned lists, codes/provider and codetrxs/descriptions, which the
 * picker dialogs display and which the chosen positions index into. Each pick enables the next
 * control and clears the ones after it, so a stale product index is not reused after the voucher
 * changes. Progress, errors and results are shown through one status dialog field.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.androidnetworking.AndroidNetworking;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.activity.base.BaseActivity;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.ProdukJenis;
import com.dalvirio.ebncash.model.ProdukPilihan;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.ppob.PpobPresenter;
import com.dalvirio.ebncash.mvp.ppob.PpobView;
import com.dalvirio.ebncash.utils.NetworkUtil;

import core.view.dialog.WindowDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PulsaActivity extends BaseActivity implements PpobView.PulsaView {
    /**
     * These flags tell onItemListSelected which picker a tapped row came from, since all three
     * pickers share showDialogPilihan.
     */
    private final int FLAG_OPTION_VOUCHER = 10;
    private final int FLAG_OPTION_PRODUK = 20;
    private final int FLAG_OPTION_TRANSAKSI = 30;
    @BindView(R.id.sp_jenis_voucher)
    TextView spJenisVoucher;
    @BindView(R.id.sp_produk_pilihan)
    TextView spProdukPilihan;
    @BindView(R.id.sp_transaksi_ke)
    TextView spTransaksiKe;
    @BindView(R.id.et_nomor)
    EditText etNomor;
    @BindView(R.id.et_pin)
    EditText etPin;
    @BindView(R.id.btn_beli)
    Button btnBeli;

    private PpobPresenter ppobPresenter;
    private User user;
    private WindowDialog dialogStatus;
    private WindowDialog dialogPilihan;
    /**
     * Used as a set of voucher codes whose product list has already come from the server; only
     * whether a key is present is ever checked.
     */
    private Bundle loadedCodes;
    /**
     * Positions into provider, descriptions and trxkes, with -1 meaning nothing is picked yet.
     * selectedTransaction starts at 0, so the purchase uses transaction "1" if that picker is
     * never opened.
     */
    private int selectedProdukPulsa = -1, selectedProdukPilihan = -1, selectedTransaction = 0;
    /**
     * Set once the matching list has arrived; this decides whether tapping the voucher or product
     * field opens a picker.
     */
    private boolean voucherLoaded = false;
    private boolean produkLoaded = false;
    /**
     * Purchase arguments captured by showDialogKonfirmasi, so the BELI listener sends the values
     * that were present when the dialog was built.
     */
    private String kode, kodetrx, trxke, token, hp;

    /**
     * codes and provider are appended together in onProdukPulsaLoaded, so a position in provider
     * selects the code at the same position.
     */
    private ArrayList<String> codes;
    private ArrayList<String> provider;
    /**
     * codetrxs and descriptions are likewise index-aligned and are rebuilt on every product list
     * load.
     */
    private ArrayList<String> codetrxs;
    private ArrayList<String> trxkes;
    private ArrayList<String> descriptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulsa);
        ButterKnife.bind(this);

        initToolbar();
        codes = new ArrayList<>();
        provider = new ArrayList<>();
        codetrxs = new ArrayList<>();
        descriptions = new ArrayList<>();
        trxkes = new ArrayList<>();
        // Fixed choices offered by the transaction picker.
        trxkes.add("1");
        trxkes.add("2");
        trxkes.add("3");
        trxkes.add("4");

        // Later controls start disabled and are enabled step by step as earlier choices are made.
        spProdukPilihan.setEnabled(false);
        spTransaksiKe.setEnabled(false);
        etNomor.setEnabled(false);
        // The formatting watcher can add separators to the number as it is typed;
        // showDialogKonfirmasi strips dashes and spaces before sending.
        etNomor.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        etPin.setEnabled(false);

        user = SessionManager.getInstance().getUser();
        loadedCodes = new Bundle();
        ppobPresenter = new PpobPresenter(this, this);
        // Requests the voucher types; the list arrives in onProdukPulsaLoaded.
        ppobPresenter.loadDataProdukPulsa(user.getUsername());
    }

    @OnTextChanged(R.id.et_nomor)
    public void onNomorChanged(CharSequence text) {
        // Text of 11 or more characters enables the transaction picker and the PIN; shortening it
        // to 10 or fewer disables them again.
        boolean enabled = text.length() > 10;

        spTransaksiKe.setEnabled(enabled);
        etPin.setEnabled(enabled);
    }

    @OnClick({R.id.sp_transaksi_ke, R.id.btn_beli, R.id.sp_produk_pilihan, R.id.sp_jenis_voucher})
    public void onBeliPulsa(View view) {
        // All four clickable controls route here, and the view ID selects the action. If the
        // vouchers have not arrived yet, tapping the voucher field retries the load instead of
        // opening an empty picker.
        if (view.getId() == R.id.sp_jenis_voucher) {
            if (voucherLoaded) {
                showDialogPilihan("Pilihan Voucher", provider, selectedProdukPulsa, FLAG_OPTION_VOUCHER);
            } else {
                ppobPresenter.loadDataProdukPulsa(user.getUsername());
            }
        } else if (view.getId() == R.id.sp_produk_pilihan) {
            // Does nothing until a product list has loaded for the chosen voucher.
            if (produkLoaded) {
                showDialogPilihan("Pilihan Produk", descriptions, selectedProdukPilihan, FLAG_OPTION_PRODUK);
            }
        } else if (view.getId() == R.id.sp_transaksi_ke) {
            showDialogPilihan("Pilih Transaksi Ke", trxkes, selectedTransaction, FLAG_OPTION_TRANSAKSI);
        } else {
            // This branch handles the buy button: confirmation is only offered when a network is
            // available.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                onFailed("beliPulsa", "Internet OFFLINE\n Anda harus terhubung ke internet untuk menggunakan layanan ini");
            } else {
                showDialogKonfirmasi();
            }
        }
    }

    @Override
    public void onProdukPulsaLoaded(List<ProdukJenis> produkJenis) {
        // A null list leaves voucherLoaded false, so the next tap on the voucher field retries the
        // load.
        if (produkJenis != null) {
            voucherLoaded = true;
            for (int i = 0; i < produkJenis.size(); i++) {
                codes.add(produkJenis.get(i).getCode());
                provider.add(produkJenis.get(i).getProduk());
            }
        }
    }

    @Override
    public void onProdukPilihanLoaded(List<ProdukPilihan> pilihans, String code) {
        // Recording the code makes onItemListSelected read this voucher's products from the local
        // database the next time it is picked.
        if (loadedCodes.getString(code) == null) {
            loadedCodes.putString(code, "loaded");
        }
        spProdukPilihan.setEnabled(true);
        // Clearing the label forces a fresh product pick, which showDialogKonfirmasi checks for.
        spProdukPilihan.setText("");
        codetrxs.clear();
        descriptions.clear();
        if (pilihans != null) {
            produkLoaded = true;
            for (int i = 0; i < pilihans.size(); i++) {
                codetrxs.add(pilihans.get(i).getCodetrx());
                // Each row shows the description and then the price with grouping separators. For
                // example, a price string of 15000 appears as Rp.15,000 under an English default
                // locale.
                descriptions.add(pilihans.get(i).getDescription() + "\nRp." + NumberFormat.getInstance().format(Double.parseDouble(pilihans.get(i).getJual())));
            }
        }
    }

    @Override
    public void onFailed(String tag, String message) {
        // The tag is ignored, so every failure shows the same error dialog.
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", message);
    }

    @Override
    public void onShowProgress() {
        // A loading dialog gets no OK button or cancel handler; see showDialogStatus.
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "", "Harap Tunggu");
    }

    @Override
    public void onHideProgress() {
        hideDialogStatus();
    }

    @Override
    public void onTransactionSuccess(String message) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_SUCCESS, "Berhasil", message);
    }

    @Override
    public void onTransactionFailed(String message) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE, "Gagal", message);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0.f);
        }
    }

    /**
     * Applies a pick from a list dialog, where posisi is the tapped row in the list that was shown
     * for flagOption.
     */
    private void onItemListSelected(int posisi, int flagOption) {
        switch (flagOption) {
            case FLAG_OPTION_VOUCHER:
                selectedProdukPulsa = posisi;
                // The old product index belongs to the previous voucher's list, so it is reset.
                selectedProdukPilihan = -1;

                spJenisVoucher.setText(provider.get(posisi));
                spJenisVoucher.setError(null);
                // The new voucher's list has to load before a product can be picked again.
                spProdukPilihan.setText("");
                spProdukPilihan.setEnabled(false);

                spTransaksiKe.setText("");
                spTransaksiKe.setError(null);
                spTransaksiKe.setEnabled(false);

                etNomor.setText("");
                etNomor.setError(null);
                etNomor.setEnabled(false);

                etPin.setText("");
                etPin.setError(null);
                etPin.setEnabled(false);

                String code = codes.get(selectedProdukPulsa);

                // codes already fetched once are marked in loadedCodes and read from the local db
                if (loadedCodes.getString(code) == null) {
                    Log.d(code, "from server");
                    // The first fetch for a code goes to the server. onProdukPilihanLoaded then
                    // marks it in loadedCodes, and later picks use the database.
                    ppobPresenter.loadDataProdukPilihanPulsa(user.getUsername(), code);
                } else {
                    Log.d(code, "from local");
                    ppobPresenter.loadDataPilihanPulsaFromDb(user.getUsername(), code);
                }
                break;
            case FLAG_OPTION_PRODUK:
                // Choosing a product clears the number and PIN, so a new product never carries
                // over an earlier number.
                selectedProdukPilihan = posisi;
                spProdukPilihan.setText(descriptions.get(posisi));
                spProdukPilihan.setError(null);

                spTransaksiKe.setText("");
                spTransaksiKe.setError(null);
                spTransaksiKe.setEnabled(true);

                etNomor.setText("");
                etNomor.setError(null);
                etNomor.setEnabled(true);

                etPin.setText("");
                etPin.setError(null);
                // The PIN stays disabled until onNomorChanged sees a long enough number.
                etPin.setEnabled(false);
                break;
            case FLAG_OPTION_TRANSAKSI:
                // Only the label changes here; the number and PIN keep their values.
                selectedTransaction = posisi;
                spTransaksiKe.setText(trxkes.get(selectedTransaction));
                etPin.setError(null);
        }
    }

    /**
     * Opens a list dialog unless one is already showing, which stops a repeated tap from stacking
     * a second picker. The tapped row is passed to onItemListSelected together with the flag.
     */
    protected void showDialogPilihan(String title, final List<String> list, int selectedItem, final int flag) {
        if (dialogPilihan == null || !dialogPilihan.isShowing()) {
            dialogPilihan = new WindowDialog(this);
            dialogPilihan.setDialogType(WindowDialog.DIALOG_TYPE_LIST);
            dialogPilihan.setCancelable(true);
            dialogPilihan.setTitleDialog(title)
                    .setAnimationEnable(true)
                    .setList(list, new WindowDialog.OnListItemClick() {
                        @Override
                        public void onItemClicked(View view, int posisi) {
                            onItemListSelected(posisi, flag);
                        }
                    })
                    .setSelectedItemList(selectedItem)
                    .setNegativeListener("Batal", null)
                    .show();
        }
    }

    /**
     * Each call replaces dialogStatus with a new dialog, so hideDialogStatus only dismisses the
     * most recent one. Dialogs other than loading get an OK button and a cancel handler that asks
     * the presenter to cancel its request.
     */
    private void showDialogStatus(int dialogType, String title, String message) {
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);
        if (dialogType != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                }
            });

            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ppobPresenter.cancelRequest();
                }
            });
        }
        dialogStatus.setDialogType(dialogType).setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }

    private void hideDialogStatus() {
        if (dialogStatus.isShowing()) dialogStatus.dismis();
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, marking it. Only when
     * all are filled does it capture the purchase arguments and ask for confirmation.
     */
    private void showDialogKonfirmasi() {
        if (TextUtils.isEmpty(spJenisVoucher.getText())) {
            spJenisVoucher.setError("Belum dipilih");
        } else if (TextUtils.isEmpty(spProdukPilihan.getText())) {
            spProdukPilihan.setError("Belum dipilih");
        } else if (TextUtils.isEmpty(etNomor.getText().toString().trim())) {
            etNomor.setError("Harus diisi !");
            etNomor.requestFocus();
        } else if (TextUtils.isEmpty(etPin.getText().toString().trim())) {
            etPin.setError("Harus diisi !");
            etPin.requestFocus();
        } else {
            // An untouched transaction field is filled with the default from
            // trxkes.get(selectedTransaction).
            if (TextUtils.isEmpty(spTransaksiKe.getText()))
                spTransaksiKe.setText(trxkes.get(selectedTransaction));
            kode = codes.get(selectedProdukPulsa);
            kodetrx = codetrxs.get(selectedProdukPilihan);
            token = etPin.getText().toString().trim();
            hp = etNomor.getText().toString().trim();
            trxke = trxkes.get(selectedTransaction);

            // The message is built before hp is stripped, so the user sees the number as typed
            // while the request gets it without separators: 0812-3456-7890 is sent as
            // 081234567890.
            String message = "Pastikan nomor HP sudah benar \n\n" + descriptions.get(selectedProdukPilihan) + "\n\nHP : " + hp;

            if (hp.contains("-"))
                hp = hp.replace("-", "");
            if (hp.contains(" "))
                hp = hp.replace(" ", "");
            dialogStatus = new WindowDialog(this);
            dialogStatus.setDialogType(WindowDialog.DIALOG_TYPE_CONFIRM);
            dialogStatus.setTitleDialog("Pembelian");
            dialogStatus.setMessageDialog(message);
            dialogStatus.setAnimationEnable(true);
            dialogStatus.setPositiveListener("BELI", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                    // The purchase is only sent after the user confirms with BELI.
                    ppobPresenter.beliPulsa(user.getUsername(), token, kode, kodetrx, hp, trxke);
                }
            });
            dialogStatus.show();
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCanceled(String tag) {
        // Feedback shown when the presenter reports a cancelled request.
        showToast("Dibatalkan");
    }

    @Override
    public void onConnectionChanged(boolean online) {
        if (!online && !AndroidNetworking.isRequestRunning("pulsa"))
            if (!voucherLoaded)
                ppobPresenter.loadDataProdukPulsa(user.getUsername());
    }


}
