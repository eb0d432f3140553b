/*
 * Runs the screen for buying an internet package. On start it loads a voucher list, then loads a
 * product list for the chosen voucher, and it sends the purchase through PpobPresenter once the
 * form is valid and the user has confirmed. The presenter answers through the InternetView
 * callbacks. These fill paired lists: codes with provider, and codetrxs with descriptions. An
 * index picked in a dialog therefore maps straight to its code. Inputs unlock in order: voucher,
 * then product, then phone number, then PIN once the number is longer than ten characters.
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

public class InternetActivity extends BaseActivity
        implements PpobView.InternetView{

    @BindView(R.id.sp_jenis_voucher) TextView spJenisVoucher;
    @BindView(R.id.sp_produk_pilihan) TextView spProdukPilihan;
    @BindView(R.id.sp_transaksi_ke) TextView spTransaksiKe;
    @BindView(R.id.et_nomor) EditText etNomor;
    @BindView(R.id.et_pin) EditText etPin;
    @BindView(R.id.btn_beli) Button btnBeli;
    /**
     * dialogPilihan is the list picker. dialogStatus holds whichever loading, result or
     * confirmation dialog was created last, and hideDialogStatus acts on that one.
     */
    private WindowDialog dialogPilihan;
    private WindowDialog dialogStatus;

    private User user;

    private PpobPresenter ppobPresenter;
    private String token;
    private String hp;
    private String kode;
    private String kodetrx;
    private String trxke;

    /**
     * codes and provider are filled together from the same ProdukJenis entries, so index i in one
     * matches index i in the other. codetrxs and descriptions are paired the same way for the
     * product list.
     */
    private List<String> provider;
    private ArrayList<String> codes;
    private ArrayList<String> codetrxs;
    private ArrayList<String> descriptions;
    /**
     * trxkes holds the fixed choices "1" to "4" offered by the transaction picker.
     */
    private ArrayList<String> trxkes;

    /**
     * These flags tell onItemListSelected which picker produced a click.
     */
    private final int FLAG_OPTION_VOUCHER = 10;
    private final int FLAG_OPTION_PRODUK =20;
    private final int FLAG_OPTION_TRANSAKSI = 30;

    /**
     * -1 means nothing is chosen yet. selectedTransaction starts at 0, so slot "1" is used if the
     * user confirms without picking one.
     */
    private int selectedProdukInternet = -1;
    private int selectedProdukPilihan = -1;
    private int selectedTransaction = 0;

    /**
     * voucherLoaded decides whether a tap on the voucher field opens the list or retries the load.
     * produkLoaded decides whether the product picker opens at all.
     */
    private boolean voucherLoaded = false;
    private boolean produkLoaded = false;

    /**
     * Used as a set of voucher codes whose products have already arrived. A key maps to "loaded"
     * after onProdukPilihanLoaded has run for that code.
     */
    private Bundle loadedCodes;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        ButterKnife.bind(this);
        initToolbar();
        // Every presenter call below passes user.getUsername(), so a logged-in session is needed
        // before this screen opens.
        user = SessionManager.getInstance().getUser();
        loadedCodes = new Bundle();
        codes = new ArrayList<>();
        provider = new ArrayList<>();
        codetrxs = new ArrayList<>();
        descriptions = new ArrayList<>();
        trxkes = new ArrayList<>();

        trxkes.add("1");
        trxkes.add("2");
        trxkes.add("3");
        trxkes.add("4");

        // Only the voucher field starts enabled. Each later field is unlocked by the choice before
        // it.
        spProdukPilihan.setEnabled(false);
        spTransaksiKe.setEnabled(false);
        etNomor.setEnabled(false);
        // The formatting watcher inserts separators while the user types, which is why cleanString
        // strips dashes and spaces before the number is sent.
        etNomor.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        etPin.setEnabled(false);
        ppobPresenter = new PpobPresenter(this,this);
        // This is the first voucher load. If no list arrives, a tap on the voucher field or a
        // regained connection tries again.
        ppobPresenter.loadDataInternet(user.getUsername());
    }

    /**
     * The length includes any separators the formatting watcher added. The PIN unlocks only past
     * ten characters; at exactly ten it stays disabled.
     */
    @OnTextChanged(R.id.et_nomor)
    public void onTextChanged(CharSequence text) {
        spTransaksiKe.setEnabled(text.length() > 10);
        etPin.setEnabled(text.length() > 10);
    }

    /**
     * position is an index into whichever list the dialog showed, and from is one of the
     * FLAG_OPTION values.
     */
    private void onItemListSelected(int position, int from) {
        switch (from){
            // Picking a voucher clears every later choice, because the product list and its codes
            // depend on the voucher.
            case FLAG_OPTION_VOUCHER:
                selectedProdukInternet = position;
                selectedProdukPilihan = -1;
                spJenisVoucher.setText(provider.get(position));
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

                // A voucher whose products came before is read through the presenter's database
                // path. Any other voucher goes to the server, and onProdukPilihanLoaded then marks
                // its code as loaded.
                String code = codes.get(selectedProdukInternet);
                if (loadedCodes.getString(code) == null) {
                    Log.d(code, "from server");
                    ppobPresenter.loadDataProdukPilihanInternet(user.getUsername(), code);
                } else {
                    Log.d(code, "from local");
                    ppobPresenter.loadDataPilihanInternetFromDb(user.getUsername(), code);
                }
                return;
            // Choosing a product opens phone entry with an empty number, and the PIN stays locked
            // until the number is long enough.
            case FLAG_OPTION_PRODUK:
                selectedProdukPilihan = position;
                spProdukPilihan.setText(descriptions.get(position));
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
                return;
            case FLAG_OPTION_TRANSAKSI:
                selectedTransaction = position;
                spTransaksiKe.setText(trxkes.get(selectedTransaction));
                etPin.setError(null);
                return;
        }
    }

    /**
     * One handler serves all four views and branches on the clicked view's id. The final else is
     * the buy button.
     */
    @OnClick({R.id.sp_jenis_voucher, R.id.sp_produk_pilihan,
            R.id.sp_transaksi_ke, R.id.btn_beli})
    public void onClickBeliInternet(View v){
        if(v.getId() == R.id.sp_jenis_voucher){
            if(voucherLoaded){
                showDialogPilihan("Pilihan Voucher",provider,selectedProdukInternet,FLAG_OPTION_VOUCHER);
            }else{
                // A tap before the voucher list has arrived retries the load instead of opening an
                // empty picker.
                ppobPresenter.loadDataInternet(user.getUsername());
            }
        }else if(v.getId() == R.id.sp_produk_pilihan){
            // The product field ignores taps until a product list has come back.
            if (produkLoaded) {
                showDialogPilihan("Pilihan Produk", descriptions,
                        selectedProdukPilihan, FLAG_OPTION_PRODUK);
            }
        }else if(v.getId() == R.id.sp_transaksi_ke){
            showDialogPilihan("Pilih Transaksi Ke", trxkes,
                    selectedTransaction, FLAG_OPTION_TRANSAKSI);

        }else{
            if(!NetworkUtil.isNetworkAvailable(this)){
                // The "beliInternet" tag only shows the error dialog, because onFailed resets the
                // product field for "pilInternet" alone.
                onFailed("beliInternet", "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
            }else{
                showDialogKonfirmasi();
            }

        }
    }

    /**
     * Each entry's code and name are appended at the same index. A null list leaves voucherLoaded
     * false, so the next tap or reconnect reloads. An empty list sets it true and the picker opens
     * empty.
     */
    @Override
    public void onProdukInternetLoaded(List<ProdukJenis> data) {
        if(data != null){
            voucherLoaded = true;
            for(int i =0; i < data.size(); i++){
                codes.add(data.get(i).getCode());
                provider.add(data.get(i).getProduk());

            }
        }
    }

    /**
     * This runs for both server and database loads. The code is recorded first, so a later pick of
     * the same voucher skips the server. The old entries are cleared before the new ones are
     * added, which keeps the two lists aligned.
     */
    @Override
    public void onProdukPilihanLoaded(List<ProdukPilihan> data, String code) {
        if (loadedCodes.getString(code) == null) {
            loadedCodes.putString(code, "loaded");
        }
        spProdukPilihan.setEnabled(true);
        spProdukPilihan.setText("");
        codetrxs.clear();
        descriptions.clear();

        if (data != null) {
            produkLoaded = true;
            for (int i = 0; i < data.size(); i++) {
                codetrxs.add(data.get(i).getCodetrx());
                // Each label is the description, a newline and the price. For example, a jual of
                // "25000" shows as "Rp.25,000" under an English default locale, because
                // NumberFormat follows the device locale. parseDouble throws if jual is not
                // numeric.
                String desc = data.get(i).getDescription()+"\nRp."+NumberFormat.getInstance()
                        .format(Double.parseDouble(data.get(i).getJual()));
                descriptions.add(desc);
            }
        }
    }

    @Override
    public void onShowProgress() {
        // Cancelling this loading dialog also cancels the running request, as set up in
        // showDialogStatus.
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING,"", "Harap Tunggu");
    }

    @Override
    public void onHideProgress() {
        hideDialogStatus();
    }

    @Override
    public void onTransactionSuccess(String msg) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_SUCCESS,"Berhasil", msg);
    }

    @Override
    public void onTransactionFailed(String msg) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE,"Gagal", msg);
    }

    @Override
    public void onFailed(String tag, String error) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR,"Error", error);
        // Only a failure tagged "pilInternet" empties and locks the product field; other tags just
        // show the error.
        if(tag.equals("pilInternet")){
            spProdukPilihan.setText("");
            spProdukPilihan.setEnabled(false);
        }
    }

    @Override
    public void onCanceled(String msg) {
        // The message passed in is ignored; the same toast is shown every time.
        showToast("Dibatalkan");
    }

    @Override
    public void onConnectionChanged(boolean isOffline) {
        // The flag is true when offline, so a reload is triggered only when the connection is
        // back, no "internet" request is running, and vouchers were never loaded.
        if(!isOffline && !AndroidNetworking.isRequestRunning("internet")){
            if(!voucherLoaded) {
                ppobPresenter.loadDataInternet(user.getUsername());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the up arrow; elevation 0 removes the bar's shadow.
     */
    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    protected void showDialogPilihan(String title, List<String> items, int selectedIndex,  final int flag){
        // A second tap while a picker is open is ignored, so only one list dialog shows at a time.
        if (dialogPilihan != null && dialogPilihan.isShowing()) return;

        dialogPilihan = new WindowDialog(InternetActivity.this);
        dialogPilihan.setDialogType(WindowDialog.DIALOG_TYPE_LIST);

        dialogPilihan.setCancelable(true);

        dialogPilihan.setTitleDialog(title)
                .setAnimationEnable(true)
                .setList(items, new WindowDialog.OnListItemClick() {
                    @Override
                    public void onItemClicked(View v, int index) {
                        // flag is captured so that the click is sent to the matching case in
                        // onItemListSelected.
                        onItemListSelected(index, flag);
                    }
                })
                .setSelectedItemList(selectedIndex)
                .setNegativeListener("Batal",null)
                .show();
    }

    /**
     * Result dialogs get an OK button that only dismisses them. The cancelable loading dialog
     * instead cancels the presenter's request when it is cancelled by back or an outside touch.
     */
    private void showDialogStatus(int type, String title, String message){
        // Each call creates a new dialog and overwrites the field, so hideDialogStatus only
        // reaches the latest one.
        dialogStatus = new WindowDialog(InternetActivity.this);
        dialogStatus.setCancelable(true);
        if(type != WindowDialog.DIALOG_TYPE_LOADING){
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                }
            });
        }else{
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

    private void hideDialogStatus(){
        // Needs a status dialog to have been shown at least once, because the field is read
        // without a null check.
        if(dialogStatus.isShowing()) dialogStatus.dismis();
    }

    /**
     * Removes only dashes and spaces; for example, "0812-3456 789" becomes "08123456789". Other
     * characters, such as a leading plus, are kept.
     */
    private String cleanString(String phone) {

        if (phone.contains("-")) {
            phone =  phone.replace("-", "");
        }
        if (phone.contains(" ")) {
            phone = phone.replace(" ", "");
        }

        return phone;
    }
    /**
     * Checks the fields in form order, stops at the first empty one and marks it with an error.
     * The confirmation dialog is built only when all four are filled.
     */
    private void showDialogKonfirmasi(){
        if(TextUtils.isEmpty(spJenisVoucher.getText())){
            spJenisVoucher.setError("Belum dipilih");
        }else if(TextUtils.isEmpty(spProdukPilihan.getText())){
            spProdukPilihan.setError("Belum dipilih");
        }
        else if(TextUtils.isEmpty(etNomor.getText().toString().trim())){
            etNomor.setError("Harus diisi !");
            etNomor.requestFocus();
        }else if(TextUtils.isEmpty(etPin.getText().toString().trim())){
            etPin.setError("Harus diisi !");
            etPin.requestFocus();
        }else{
            // With no slot picked, the label shows the default at selectedTransaction, which is
            // "1" unless the user chose otherwise.
            if(TextUtils.isEmpty(spTransaksiKe.getText())){
                spTransaksiKe.setText(trxkes.get(selectedTransaction));
            }
            // Non-empty voucher and product labels mean both indexes were set by
            // onItemListSelected, so they point into the current lists.
            kode = codes.get(selectedProdukInternet);
            kodetrx = codetrxs.get(selectedProdukPilihan);
            // token holds the PIN as typed, minus surrounding whitespace.
            token = etPin.getText().toString().trim();
            hp = etNomor.getText().toString().trim();
            trxke = trxkes.get(selectedTransaction);

            String msg = "Pastikan nomor HP sudah benar \n\n"+
                    descriptions.get(selectedProdukPilihan)+"\n\n"
                    +"HP : "+hp;
            // Cleaning happens after the message is built, so the dialog shows the number as typed
            // while the request receives it without separators.
            hp = cleanString(hp);

            dialogStatus = new WindowDialog(InternetActivity.this);
            dialogStatus.setDialogType(WindowDialog.DIALOG_TYPE_CONFIRM);
            dialogStatus.setTitleDialog("Pembelian");
            dialogStatus.setMessageDialog(msg);
            dialogStatus.setAnimationEnable(true);
            dialogStatus.setPositiveListener("BELI", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                    // The purchase is sent only when BELI is pressed, with the values captured
                    // when the dialog was built.
                    ppobPresenter.beliPaketInternet(user.getUsername(),token,kode,kodetrx,hp,trxke);
                }
            });
            dialogStatus.show();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
