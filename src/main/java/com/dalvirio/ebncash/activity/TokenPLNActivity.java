/*
 * Runs the screen for buying a PLN token. On start it asks a PpobPresenter for the product list
 * and fills two parallel lists of product codes and labels from the callback. Inputs unlock one
 * after another (voucher, PLN ID, phone, transaction number, PIN) through the selection handler
 * and two text watchers. The buy button checks the network, validates the fields in order and
 * shows a confirmation, and only its BELI button sends beliTokenPLN. Presenter callbacks drive one
 * status dialog for progress, errors and results.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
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
import com.dalvirio.ebncash.model.ProdukPilihan;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.ppob.PpobPresenter;
import com.dalvirio.ebncash.mvp.ppob.PpobView;
import com.dalvirio.ebncash.utils.NetworkUtil;

import core.view.dialog.WindowDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TokenPLNActivity extends BaseActivity implements PpobView.plnView{


    @BindView(R.id.sp_jenis_voucher) TextView spJenisVoucher;
    @BindView(R.id.sp_transaksi_ke) TextView spTransaksiKe;
    @BindView(R.id.et_id_pln) EditText etIdPln;
    @BindView(R.id.et_nomor) EditText etNomor;
    @BindView(R.id.et_pin) EditText etPin;
    @BindView(R.id.btn_beli) Button btnBeli;

    /**
     * Tags passed with each list dialog so that onItemListSelected knows whether the picked
     * position belongs to the voucher list or to the transaction-number list. The two values only
     * need to differ.
     */
    private final int FLAG_OPTION_VOUCHER = 10;
    private final int FLAG_OPTION_TRANSAKSI = 30;

    /**
     * Set only when the presenter returns a non-null list. Until then, tapping the voucher field
     * or regaining the connection retries the load instead of opening the dialog.
     */
    private boolean voucherLoaded = false ;
    private boolean produkLoaded = false ;

    private WindowDialog dialogStatus;
    private WindowDialog dialogPilihan;

    private User user;
    private PpobPresenter ppobPresenter;

    /**
     * Positions into the lists. Both start at 0, so a transaction number that was never picked
     * resolves to the first entry, "1".
     */
    private int selectedProdukPilihan;
    private int selectedTransaction;
    private Bundle loadedCodes;
    /**
     * Captured in showDialogKonfirmasi and read later by the BELI listener, so the request uses
     * the values as they were when the confirmation opened.
     */
    private String kodetrx;
    private String noIdPln;
    private String hp;
    private String trxke;
    private String token;
    /**
     * codetrx and descriptions are parallel lists: index i in both refers to the same product, and
     * selectedProdukPilihan indexes either one.
     */
    private ArrayList<String> trxkes;
    private ArrayList<String> codetrx;
    private ArrayList<String> descriptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token_pln);
        // Binding must follow setContentView so the views exist, and it must come before any use
        // of the bound fields below.
        ButterKnife.bind(this);
        initToolbar();

        codetrx = new ArrayList<>();
        descriptions = new ArrayList<>();
        trxkes = new ArrayList<>();

        // Fixed choices for the transaction number, shown as they are in the list dialog and sent
        // as the chosen string.
        trxkes.add("1");
        trxkes.add("2");
        trxkes.add("3");
        trxkes.add("4");

        // Every step after the voucher starts locked and is unlocked in order as the earlier steps
        // are completed.
        spTransaksiKe.setEnabled(false);
        etIdPln.setEnabled(false);
        etNomor.setEnabled(false);
        // This watcher formats the number as it is typed and may insert separators, which
        // showDialogKonfirmasi strips before sending.
        etNomor.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        etPin.setEnabled(false);

        user = SessionManager.getInstance().getUser();
        loadedCodes = new Bundle();
        // The activity is passed as both arguments, serving as the context and as the view that
        // receives the PLN callbacks.
        ppobPresenter = new PpobPresenter(this, this);
        ppobPresenter.loadDataProdukPilihanPLN(user.getUsername());

    }

    @OnTextChanged(R.id.et_id_pln)
    public void onTextChangedIdPln(CharSequence text){
        // Unlocks the phone field once the ID has more than 10 characters. For example, 11
        // characters enable it and deleting back to 10 locks it again; the phone text is not
        // cleared.
        if (text.length()>10){
            etNomor.setEnabled(true);
        }else {
            etNomor.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.et_nomor)
    public void onTextChangedNomor(CharSequence text){
        // The phone field uses the same threshold, and its length counts any separators that the
        // formatting watcher inserted.
        if (text.length()>10){
            spTransaksiKe.setEnabled(true);
        }else {
            spTransaksiKe.setEnabled(false);
        }
    }

    private void onItemListSelected(int position, int spinner){

        // Picking a voucher clears and locks the transaction number and the phone, and locks the
        // PIN, while the ID keeps its text and is unlocked. Clearing etNomor also fires
        // onTextChangedNomor, which keeps the transaction field disabled.
        if(spinner == FLAG_OPTION_VOUCHER){
            selectedProdukPilihan = position;

            spJenisVoucher.setText(descriptions.get(position));
            spJenisVoucher.setError(null);

            spTransaksiKe.setText("");
            spTransaksiKe.setError(null);
            spTransaksiKe.setEnabled(false);

            etIdPln.setError(null);
            etIdPln.setEnabled(true);

            etNomor.setText("");
            etNomor.setError(null);
            etNomor.setEnabled(false);

            etPin.setError(null);
            etPin.setEnabled(false);
        }else if(spinner == FLAG_OPTION_TRANSAKSI){
            selectedTransaction = position;
            spTransaksiKe.setText(trxkes.get(selectedTransaction));
            etPin.setError(null);
            etPin.setEnabled(true);
        }
    }

    @Override
    public void onProdukPilihanLoaded(List<ProdukPilihan> list) {
        if(list != null){
            voucherLoaded = true;
            // Each product adds its code and a label built from its description and price. For
            // example, description "PLN 20" with jual "20000" gives "PLN 20 (Rp.20,000)" under a
            // locale that uses comma grouping.
            for (int i = 0; i < list.size();i++){
                codetrx.add(list.get(i).getCodetrx());
                descriptions.add(list.get(i).getDescription() + " (Rp."+ NumberFormat.getInstance().format(Double.parseDouble(list.get(i).getJual()))+")");
            }
        }
    }

    @OnClick({R.id.btn_beli,R.id.sp_jenis_voucher,R.id.sp_transaksi_ke})
    public void onBeliPln(View view){
        // One handler serves all three bound clicks and branches on the view id; any view other
        // than the two selector fields is treated as the buy button.
        if(view.getId() == R.id.sp_jenis_voucher){

            if(voucherLoaded)
                showDialogPilihan("Pilihan Voucher",descriptions,selectedProdukPilihan,FLAG_OPTION_VOUCHER);
            else
                ppobPresenter.loadDataProdukPilihanPLN(user.getUsername());

        }else if(view.getId() == R.id.sp_transaksi_ke){
            showDialogPilihan("Pilih Transaksi Ke",trxkes,selectedTransaction,FLAG_OPTION_TRANSAKSI);
        }else {

            // The connectivity check runs before validation, so an offline user sees only the
            // error dialog and no field errors. The tag passed to onFailed is never displayed.
            if(!NetworkUtil.isNetworkAvailable(this)){
                onFailed("beliPln", "Internet OFFLINE\n Anda harus terhubun ke internet untuk menggunakan layanan ini.");
            }else {
                showDialogKonfirmasi();
            }
        }
    }

    @Override
    public void onFailed(String tag, String message) {
        // Errors from the presenter and from the local offline check share this error dialog.
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR,"Error",message);
    }

    @Override
    public void onShowProgress() {
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING,"","Harap Tunggu...");
    }

    @Override
    public void onHideProgress() {
        hideDialogStatus();
    }

    @Override
    public void onTransactionSuccess(String response) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_SUCCESS,"Berhasil",response);
    }

    @Override
    public void onTransactionFailed(String message) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE,"Gagal",message);
    }

    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    /**
     * Ignores the call while a list dialog is still showing, so repeated taps don't stack dialogs.
     * flags is carried into the item click to route the chosen position.
     */
    protected void showDialogPilihan(String title,List<String> listData,int selectedItem, final int flags){

        if(dialogPilihan != null && dialogPilihan.isShowing())
            return;
        dialogPilihan = new WindowDialog(this);
        dialogPilihan.setDialogType(WindowDialog.DIALOG_TYPE_LIST);
        dialogPilihan.setCancelable(true);
        dialogPilihan.setTitleDialog(title)
                .setAnimationEnable(true)
                .setList(listData, new WindowDialog.OnListItemClick() {
                    @Override
                    public void onItemClicked(View view, int position) {
                        onItemListSelected(position, flags);
                    }
                })
                .setSelectedItemList(selectedItem)
                .setNegativeListener("Batal",null)
                .show();
    }

    private void showDialogStatus(int type, String title, String message){
        // Each call creates a new dialog and replaces the reference, so hideDialogStatus only
        // dismisses the most recent one.
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);
        // type 3 is the progress dialog: cancelling it aborts the running request
        if(type != WindowDialog.DIALOG_TYPE_LOADING){
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                }
            });
        }else {
            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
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
        // Dismisses only if the dialog is still showing, because the user may already have
        // cancelled the progress dialog.
        if(dialogStatus.isShowing()) dialogStatus.dismis();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like the back button, and the call still falls
                // through to the superclass.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDialogKonfirmasi(){
        // Fields are checked in screen order, and only the first empty one is flagged and focused,
        // so each press reports one problem.
        if(TextUtils.isEmpty(spJenisVoucher.getText())){
            spJenisVoucher.setError("Belum dipilih");
        }else {
            if(TextUtils.isEmpty(etIdPln.getText())){
                etIdPln.setError("Harus diisi !");
                etIdPln.requestFocus();
            }else {
                if(TextUtils.isEmpty(etNomor.getText())){
                    etNomor.setError("Harus diisi !");
                    etNomor.requestFocus();
                }else {

                    if(TextUtils.isEmpty(etPin.getText())){
                        etPin.setError("Harus diisi !");
                        etPin.requestFocus();
                    }else {

                        // If no transaction number was picked, the field falls back to the entry
                        // at selectedTransaction, which is "1" unless it was changed.
                        if(TextUtils.isEmpty(spTransaksiKe.getText())){
                            spTransaksiKe.setText(trxkes.get(selectedTransaction));
                        }

                        kodetrx = codetrx.get(selectedProdukPilihan);
                        noIdPln = etIdPln.getText().toString().trim();
                        hp = etNomor.getText().toString().trim();
                        token = etPin.getText().toString().trim();
                        trxke = trxkes.get(selectedTransaction);
                        // The message is built before the separators are removed. The confirmation
                        // therefore shows the formatted phone while the request gets digits only;
                        // for example, "0812-3456-7890" is sent as "081234567890".
                        String pesan = "Pastikan nomor HP sudah benar \n\n"+descriptions.get(selectedProdukPilihan)+"\n\n"+"HP : "+hp;

                        if(hp.contains("-")){
                            hp = hp.replace("-","");
                        }

                        if(hp.contains(" ")){
                            hp = hp.replace(" ","");
                        }

                        dialogStatus = new WindowDialog(this);
                        dialogStatus.setDialogType(WindowDialog.DIALOG_TYPE_CONFIRM);
                        dialogStatus.setTitleDialog("Pembelian");
                        dialogStatus.setMessageDialog(pesan);
                        dialogStatus.setAnimationEnable(true);
                        // BELI closes the confirmation, then sends the PIN as the token along with
                        // the product code, ID, stripped phone and transaction number.
                        dialogStatus.setPositiveListener("BELI", new WindowDialog.OnPositiveListener() {
                            @Override
                            public void onClick(WindowDialog dialog) {
                                dialog.dismis();
                                ppobPresenter.beliTokenPLN(user.getUsername(),token,kodetrx,noIdPln,hp,trxke);
                            }
                        });

                        dialogStatus.show();
                    }
                }
            }
        }
    }

    private void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCanceled(String tag) {
        // A cancellation gets a long toast instead of a status dialog.
        showToast("Dibatalkan");
    }

    @Override
    public void onConnectionChanged(boolean isOffline) {
        // This reloads the list only if it never arrived and no request tagged "pln" is running.
        // That avoids duplicate loads. The check runs when isOffline is false.
        if(!isOffline && !AndroidNetworking.isRequestRunning("pln") && !voucherLoaded)
            ppobPresenter.loadDataProdukPilihanPLN(user.getUsername());
    }

}
