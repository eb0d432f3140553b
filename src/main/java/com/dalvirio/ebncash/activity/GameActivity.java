/*
 * Lets the user buy a game voucher in three steps: pick a voucher type, pick a product from that
 * type's list, then enter a phone number and PIN and confirm. The presenter loads the type list on
 * start and a product list after each type pick, and answers through the PpobView.GameView
 * callbacks, which fill the parallel code and label lists. A list dialog reports each pick to
 * onItemListSelected, which stores the index and enables the next fields in order. The buy button
 * checks the network, validates the form and opens a confirmation whose BELI button sends the
 * purchase.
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

public class GameActivity extends BaseActivity implements PpobView.GameView {

    @BindView(R.id.sp_jenis_voucher) TextView spJenisVoucher;
    @BindView(R.id.sp_produk_pilihan) TextView spProdukPilihan;
    @BindView(R.id.sp_transaksi_ke) TextView spTransaksiKe;
    @BindView(R.id.et_nomor) EditText etNomor;
    @BindView(R.id.et_pin) EditText etPin;
    @BindView(R.id.btn_beli) Button btnBeli;

    private PpobPresenter ppobPresenter;
    private WindowDialog dialogPilihan;
    private WindowDialog dialogStatus;
    /**
     * codes and provider are parallel lists, filled together in onProdukGameLoaded, so index i in
     * one matches index i in the other.
     */
    private ArrayList<String> codes;
    private ArrayList<String> provider;
    /**
     * codetrxs and descriptions are parallel per-product lists for the chosen voucher type; both
     * are cleared and refilled on each product load.
     */
    private ArrayList<String> codetrxs;
    private ArrayList<String> descriptions;
    /**
     * Holds the fixed choices "1" to "4" for the transaction-number picker.
     */
    private ArrayList<String> trxkes;
    private User user;
    // Marks product codes whose choices were already fetched from the server
    private Bundle loadedCodes;
    /**
     * These flags tell onItemListSelected which picker a list dialog came from.
     */
    private final int FLAG_OPTION_VOUCHER = 10;
    private final int FLAG_OPTION_PRODUK = 20;
    private final int FLAG_OPTION_TRANSAKSI = 30;
    /**
     * A value of -1 means nothing is picked yet, while selectedTransaction starts at 0 so the
     * first transaction choice applies when none is picked.
     */
    private int selectedProdukGame = -1;
    private int selectedProdukPilihan = -1;
    private int selectedTransaction = 0;
    private String kode;
    private String kodetrx;
    private String token;
    private String hp;
    private String trxke;
    /**
     * Each flag is set once its loaded list is non-null, and it decides whether tapping that
     * picker opens its dialog.
     */
    private boolean voucherLoaded = false;
    private boolean produkLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        initToolbar();
        codes = new ArrayList<>();
        provider = new ArrayList<>();
        codetrxs = new ArrayList<>();
        descriptions = new ArrayList<>();
        trxkes = new ArrayList<>();

        trxkes.add("1");
        trxkes.add("2");
        trxkes.add("3");
        trxkes.add("4");

        // Only the voucher picker starts enabled; the other fields open up as the earlier steps
        // are completed.
        spProdukPilihan.setEnabled(false);
        spTransaksiKe.setEnabled(false);
        etNomor.setEnabled(false);
        // The watcher inserts formatting characters into the number, and showDialogKonfirmasi
        // strips them before sending.
        etNomor.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        etPin.setEnabled(false);

        user = SessionManager.getInstance().getUser();
        loadedCodes = new Bundle();
        ppobPresenter = new PpobPresenter(this, this);
        // The type list is fetched on start, and its result arrives in onProdukGameLoaded.
        ppobPresenter.loadDataGame(user.getUsername());

    }

    @OnTextChanged(R.id.et_nomor)
    public void onTextChanged(CharSequence text) {
        // The length counts formatting characters, so for example "0812-345-67" (11 characters)
        // already enables the transaction picker and the PIN field.
        spTransaksiKe.setEnabled(text.length() > 10);
        etPin.setEnabled(text.length() > 10);
    }

    /**
     * Handles a pick from a list dialog; position indexes the list that was shown for the given
     * flag.
     */
    private void onItemListSelected(int position, int flag) {

        switch (flag) {
            case FLAG_OPTION_VOUCHER:
                selectedProdukGame = position;
                // A new type invalidates the old product index, because descriptions is about to
                // be replaced.
                selectedProdukPilihan = -1;
                spJenisVoucher.setText(provider.get(selectedProdukGame));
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

                String code = codes.get(selectedProdukGame);
                // A code seen before is read from the local store instead of the server;
                // loadedCodes is filled in onProdukPilihanLoaded.
                if (loadedCodes.getString(code) == null) {
                    Log.d(code, "from srever");
                    ppobPresenter.loadDataProdukPilihanGame(user.getUsername(), code);
                } else {
                    Log.d(code, "from local");
                    ppobPresenter.loadDataPilihanGameFromDb(user.getUsername(), code);
                }


                break;
            case FLAG_OPTION_PRODUK:
                // Picking a product enables the phone and transaction fields but keeps the PIN
                // locked until the phone text is longer than 10 characters.
                selectedProdukPilihan = position;

                spProdukPilihan.setText(descriptions.get(selectedProdukPilihan));
                spProdukPilihan.setError(null);

                spTransaksiKe.setText("");
                spTransaksiKe.setError(null);
                spTransaksiKe.setEnabled(true);

                etNomor.setText("");
                etNomor.setError(null);
                etNomor.setEnabled(true);

                etPin.setText("");
                etPin.setError(null);
                etPin.setEnabled(false);
                break;
            case FLAG_OPTION_TRANSAKSI:
                selectedTransaction = position;
                // This clears the PIN field's error, not the picker's.
                spTransaksiKe.setText(trxkes.get(selectedTransaction));
                etPin.setError(null);
                break;
        }
    }

    @OnClick({R.id.sp_jenis_voucher, R.id.sp_produk_pilihan, R.id.sp_transaksi_ke, R.id.btn_beli})
    public void onBeliVocGame(View view) {

        if (view.getId() == R.id.sp_jenis_voucher) {

            if (voucherLoaded) {
                showDialogPilihan("Pilihan Voucher", provider, selectedProdukGame, FLAG_OPTION_VOUCHER);
            } else {
                // If the type list has not arrived yet, a tap retries the load instead of opening
                // an empty dialog.
                ppobPresenter.loadDataGame(user.getUsername());
            }

        } else if (view.getId() == R.id.sp_produk_pilihan) {

            // Until a product list has loaded, tapping this picker does nothing.
            if (produkLoaded) {
                showDialogPilihan("Pilihan Produk", descriptions, selectedProdukPilihan, FLAG_OPTION_PRODUK);
            }

        } else if (view.getId() == R.id.sp_transaksi_ke) {
            showDialogPilihan("Pilih Transaksi Ke", trxkes, selectedTransaction, FLAG_OPTION_TRANSAKSI);
        } else {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                onFailed("beliGame", "Internet OFFLINE\n Anda harus terhubung ke internet untuk menggunakan layanan ini");
            } else {
                showDialogKonfirmasi();
            }
        }

    }

    @Override
    public void onProdukGameLoaded(List<ProdukJenis> jenisList) {
        if (jenisList != null) {
            voucherLoaded = true;
            for (int i = 0; i < jenisList.size(); i++) {
                codes.add(jenisList.get(i).getCode());
                provider.add(jenisList.get(i).getProduk());
            }
        }
    }

    @Override
    public void onProdukPilihanLoaded(List<ProdukPilihan> pilihanList, String code) {
        if (loadedCodes.getString(code) == null) {
            loadedCodes.putString(code, "loader");
        }

        spProdukPilihan.setEnabled(true);
        spProdukPilihan.setText("");

        codetrxs.clear();
        descriptions.clear();

        if (pilihanList != null) {
            produkLoaded = true;
            for (int i = 0; i < pilihanList.size(); i++) {
                codetrxs.add(pilihanList.get(i).getCodetrx());
                // Each label ends with the sell price, which must parse as a double; for example
                // "5000" shows as "(Rp.5,000)" in a locale that groups with commas.
                descriptions.add(pilihanList.get(i).getDescription() + " (Rp." + NumberFormat.getInstance().format(Double.parseDouble(pilihanList.get(i).getJual())) + ")");
            }
        }
    }

    @Override
    public void onFailed(String tag, String description) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", description);
    }

    @Override
    public void onShowProgress() {
        // This loading dialog can be cancelled, and cancelling it asks the presenter to cancel its
        // request.
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "Status", "Harap Tunggu");
    }

    @Override
    public void onHideProgress() {
        hideDialogStatus();
    }

    @Override
    public void onTransactionSuccess(String description) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_SUCCESS, "Berhasil", description);
    }

    @Override
    public void onTransactionFailed(String description) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE, "Gagal", description);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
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
     * Shows a single-choice list with the item at selectedList marked; a call made while one is
     * already showing is ignored, so dialogs do not stack.
     */
    protected void showDialogPilihan(String title, List<String> values, int selectedList, final int flag) {

        if (dialogPilihan != null && dialogPilihan.isShowing()) return;

        dialogPilihan = new WindowDialog(this);
        dialogPilihan.setDialogType(WindowDialog.DIALOG_TYPE_LIST);
        dialogPilihan.setCancelable(true);
        dialogPilihan.setTitleDialog(title)
                .setAnimationEnable(true)
                .setList(values, new WindowDialog.OnListItemClick() {
                    @Override
                    public void onItemClicked(View view, int position) {
                        onItemListSelected(position, flag);
                    }
                })
                .setSelectedItemList(selectedList)
                .setNegativeListener("Batal", null)
                .show();
    }

    /**
     * Each call creates a new dialog and replaces dialogStatus, so hideDialogStatus closes only
     * the most recent one.
     */
    private void showDialogStatus(int type, String title, String message) {

        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);

        // Result and error dialogs get an OK button, while the loading dialog has none and
        // cancelling it stops the request.
        if (type != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                }
            });
        } else {
            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ppobPresenter.cancelRequest();
                }
            });
        }

        dialogStatus.setDialogType(type)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();

    }

    private void hideDialogStatus() {
        // This relies on showDialogStatus having run first, because dialogStatus starts out null.
        if (dialogStatus.isShowing()) {
            dialogStatus.dismis();
        }
    }

    /**
     * Checks the form in screen order and stops at the first gap, marking it with an error; once
     * everything is filled it stores the order fields and asks for confirmation.
     */
    private void showDialogKonfirmasi() {

        if (TextUtils.isEmpty(spJenisVoucher.getText())) {
            spJenisVoucher.setError("Belum dipilih");
            return;
        }

        if (TextUtils.isEmpty(spProdukPilihan.getText())) {
            spProdukPilihan.setError("Belum dipilih");
            return;
        }

        if (TextUtils.isEmpty(etNomor.getText().toString().trim())) {
            etNomor.setError("Harus diisi !");
            etNomor.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(etPin.getText().toString().trim())) {
            etPin.setError("Harus diisi !");
            etPin.requestFocus();
            return;
        }

        // With no transaction picked the index is 0, so "1" is both shown and sent.
        if (TextUtils.isEmpty(spTransaksiKe.getText())) {
            spTransaksiKe.setText(trxkes.get(selectedTransaction));
        }

        kode = codes.get(selectedProdukGame);
        kodetrx = codetrxs.get(selectedProdukPilihan);
        token = etPin.getText().toString().trim();
        hp = etNomor.getText().toString().trim();
        trxke = trxkes.get(selectedTransaction);
        // The message is built before stripping, so it shows the number as formatted on screen.
        String desc = "Pastikan nomor HP sudah benar \n\n" + descriptions.get(selectedProdukPilihan) + "\n\nHP : " + hp;

        // Removes the watcher's formatting; for example "0812-3456-7890" becomes "081234567890".
        if (hp.contains("-")) {
            hp = hp.replace("-", "");
        }

        if (hp.contains(" ")) {
            hp = hp.replace(" ", "");
        }

        dialogStatus = new WindowDialog(this);
        dialogStatus.setDialogType(WindowDialog.DIALOG_TYPE_CONFIRM);

        dialogStatus.setTitleDialog("Pembelian");
        dialogStatus.setMessageDialog(desc);
        dialogStatus.setAnimationEnable(true);

        // The purchase is sent only after BELI is tapped, using the values stored just above.
        dialogStatus.setPositiveListener("BELI", new WindowDialog.OnPositiveListener() {
            @Override
            public void onClick(WindowDialog dialog) {
                dialog.dismis();

                ppobPresenter.beliVoucherGame(user.getUsername(), token, kode, kodetrx, hp, trxke);
            }
        });
        dialogStatus.show();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCanceled(String tag) {
        showToast("Dibatalkan");
    }


    @Override
    public void onConnectionChanged(boolean isOffline) {
        if (!isOffline) {
            if (!AndroidNetworking.isRequestRunning("game")) {
                if (!voucherLoaded) {
                    ppobPresenter.loadDataGame(user.getUsername());
                }
            }
        }
    }
}
