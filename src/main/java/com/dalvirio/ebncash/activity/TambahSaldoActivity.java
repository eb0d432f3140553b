/*
 * Lets the user ask for a balance top-up. The user picks a bank from a list dialog, enters an
 * amount, a message and a PIN, confirms, and SaldoPresenter sends the request. On start the screen
 * loads the bank names and checks today's deposit history. If the newest entry is still waiting, a
 * card shows the text saved from the last successful request. Presenter callbacks drive the
 * progress, error and success dialogs through the shared dialogStatus field, and on reconnect the
 * two loads run again unless a request with the matching tag is still running.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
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

import com.androidnetworking.AndroidNetworking;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.activity.base.BaseActivity;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.DataBank;
import com.dalvirio.ebncash.model.DataHistory;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.saldo.SaldoPresenter;
import com.dalvirio.ebncash.mvp.saldo.SaldoView;
import com.dalvirio.ebncash.utils.AppPreferences;
import com.dalvirio.ebncash.utils.NetworkUtil;

import core.view.dialog.WindowDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TambahSaldoActivity extends BaseActivity implements SaldoView {

    @BindView(R.id.sp_pilih_bank)
    TextView spPilihBank;

    @BindView(R.id.et_nominal)
    EditText etNominal;

    @BindView(R.id.et_pin)
    EditText etPin;

    @BindView(R.id.et_berita)
    EditText etberita;

    @BindView(R.id.cv_tagihan_deposit)
    CardView cvTagihanDeposit;

    @BindView(R.id.tagihan_deposit)
    TextView textTagihanDeposit;

    @BindView(R.id.btn_request)
    Button btnRequest;

    private User user;
    /**
     * Bank names in the order the presenter returned them; selectedBank indexes this list.
     */
    private ArrayList<String> banks;
    private String nominal, bank, berita, token;

    private WindowDialog dialogPilihan, dialogStatus;
    private SaldoPresenter saldoPresenter;

    /**
     * Stays -1 until the user picks a bank from the list dialog.
     */
    private int selectedBank = -1;

    /**
     * bankLoaded stops repeated bank loads once a list has arrived; lastDeposit is recomputed on
     * every history result.
     */
    private boolean bankLoaded = false, lastDeposit = false;

    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah_saldo);
        ButterKnife.bind(this);
        initToolbar();

        banks = new ArrayList<>();
        sessionManager = SessionManager.getInstance();
        if (sessionManager != null) {
            user = sessionManager.getUser();
        }

        saldoPresenter = new SaldoPresenter(this);
        // Both requests start at once: the banks arrive in onBankLoaded and the history in
        // onCheckLastDepositLoaded.
        saldoPresenter.loadBank(user.getUsername());
        checkLastDeposit();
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

    @OnClick({R.id.sp_pilih_bank, R.id.btn_request})
    public void onRequestClick(View view) {
        if (view.getId() == R.id.sp_pilih_bank) {
            // Until the banks arrive, tapping the field retries the load instead of opening an
            // empty list.
            if (!bankLoaded) {
                saldoPresenter.loadBank(user.getUsername());
            } else {
                showDialogPilihan("Pilih Bank", banks, selectedBank);
            }
        } else {
            // The network check runs before validation, so an offline user sees the error even
            // with empty fields.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                onFailed("INTERNET OFFLINE\n Anda harus terhubung ke internet untuk menggunakan layanan ini");
            } else {
                showDialogKonfirmasi();
            }
        }
    }

    private void onItemListSelected(int position) {
        selectedBank = position;
        // The shown name is what showDialogKonfirmasi later checks to decide whether a bank was
        // chosen.
        spPilihBank.setText(banks.get(selectedBank));
    }

    @Override
    public void onShowProgress() {
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "", "Harap Tunggu");
    }

    @Override
    public void onHideProgress() {
        hideDialogStatus();
    }

    @Override
    public void onFailed(String msg) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", msg);
    }

    @Override
    public void onBankLoaded(List<DataBank> dataBankList) {
        if (dataBankList != null) {
            // Set for any non-null list, even an empty one, which stops onConnectionChanged from
            // loading again.
            bankLoaded = true;
            for (int i = 0; i < dataBankList.size(); i++) {
                // Names are appended in list order, so a position from the list dialog indexes the
                // same bank.
                banks.add(dataBankList.get(i).getBank());
            }
        }
    }

    @Override
    public void onCheckLastDepositLoaded(List<DataHistory> dataHistories) {
        // Reset on every result, so an entry that is no longer waiting hides the card.
        lastDeposit = false;
        if (dataHistories.size() > 0) {
            // Only the first entry is checked, and its status must equal "waiting" ignoring case,
            // so "WAITING" also matches.
            if (dataHistories.get(0).getStatus().equalsIgnoreCase("waiting")) {
                lastDeposit = true;
            }
        }

        if (lastDeposit) {
            showToast("Anda masih punya tagihan yang harus dibayar !");
            // The saved text is set only when the card goes from hidden to visible, so it is not
            // refreshed while the card stays shown.
            if (cvTagihanDeposit.getVisibility() == View.GONE) {
                cvTagihanDeposit.setVisibility(View.VISIBLE);
                textTagihanDeposit.setText(AppPreferences.getHistoryDeposit(this));
            }
        } else {
            cvTagihanDeposit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestSuccess(String msg) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_CONFIRM, "SUKSES", msg);
        // The stored message is what the pending-deposit card shows on a later check.
        AppPreferences.saveHistoryDeposit(this, msg);
    }

    @Override
    public void onRequestFailed(String msg) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "", msg);
    }

    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    protected void showDialogPilihan(String title, List<String> items, int selectedItem) {

        // Ignores a tap while the list is already open, so two list dialogs never stack.
        if (dialogPilihan != null && dialogPilihan.isShowing()) {
            return;
        }

        dialogPilihan = new WindowDialog(this);

        dialogPilihan.setDialogType(WindowDialog.DIALOG_TYPE_LIST);
        dialogPilihan.setCancelable(true);

        dialogPilihan.setTitleDialog(title)
                .setAnimationEnable(true)
                .setList(items, new WindowDialog.OnListItemClick() {
                    @Override
                    public void onItemClicked(View view, int which) {
                        onItemListSelected(which);
                    }
                })
                .setSelectedItemList(selectedItem)
                .setNegativeListener("Batal", null)
                .show();
    }


    private void showDialogStatus(int dialogType, String title, String message) {
        // Each call replaces the reference, so hideDialogStatus can only dismiss the latest
        // dialog.
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);
        // type 3 is the progress dialog; cancelling it cancels the running request
        if (dialogType != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                }
            });
        } else {
            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    saldoPresenter.cancelRequest();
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

    private String cleanDigit(String digit) {
        // Strips every non-digit and parses the rest, which also drops leading zeros: "Rp
        // 01.500.000" gives "1500000". The text needs at least one digit, which
        // showDialogKonfirmasi checks first. Long.parseLong throws NumberFormatException for a
        // digit run beyond the long range.
        return String.valueOf(Long.parseLong(digit.replaceAll("\\D+", "")));
    }

    private void showDialogKonfirmasi() {
        String msg = "";
        // Fields are checked in screen order, and only the first missing one is flagged.
        if (TextUtils.isEmpty(etNominal.getText().toString().trim())) {
            etNominal.setError("Harus diisi !");
            etNominal.requestFocus();
        } else if (TextUtils.isEmpty(etberita.getText())) {
            etberita.setError("Harus diisi !");
            etberita.requestFocus();
        } else if (TextUtils.isEmpty(spPilihBank.getText())) {
            spPilihBank.setError("Harus dipilih !");
        } else if (TextUtils.isEmpty(etPin.getText().toString().trim())) {
            etPin.setError("Harus diisi !");
            etPin.requestFocus();
        } else {

            // Text without any digit gives an empty amount instead of reaching cleanDigit.
            if (etNominal.getText().toString().matches(".*\\d.*")) {
                nominal = cleanDigit(etNominal.getText().toString().trim());
            } else {
                nominal = "";
            }

            // URL-encoded as UTF-8, so "bayar tagihan" becomes "bayar+tagihan".
            berita = convertToUrlString(etberita.getText().toString().trim());
            bank = banks.get(selectedBank);
            token = etPin.getText().toString().trim();

            msg = "Pastikan data yang dimasukan sudah benar semua"
                    + "\n\nNominal : " + nominal
                    + "\nBank : " + bank;

            // The confirmation reuses dialogStatus, so a hideDialogStatus call while it is open
            // would dismiss it.
            dialogStatus = new WindowDialog(this);
            dialogStatus.setDialogType(WindowDialog.DIALOG_TYPE_CONFIRM);
            dialogStatus.setMessageDialog(msg);
            dialogStatus.setAnimationEnable(true);
            dialogStatus.setPositiveListener("REQUEST", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                    // Sends the values captured when the dialog was built, not what the fields
                    // hold at click time.
                    saldoPresenter.requestDeposit(user.getUsername(), nominal, berita, bank, token);
                }
            });
            dialogStatus.show();
        }
    }


    @Override
    public void onConnectionChanged(boolean isOffline) {
        if (!isOffline) {
            // Reloads the banks only if none have arrived and no request tagged "saldo" is in
            // flight.
            if (!AndroidNetworking.isRequestRunning("saldo") && !bankLoaded) {
                saldoPresenter.loadBank(user.getUsername());
            }
            // The deposit check repeats on every reconnect unless a "history_deposit" request is
            // still running.
            if (!AndroidNetworking.isRequestRunning("history_deposit")) {
                checkLastDeposit();
            }
        }
    }

    private String convertToUrlString(String string) {
        try {
            // Java always supports UTF-8, so the fallback that logs and returns the raw text is
            // not expected to run.
            return URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("berita", e.getMessage());
            return string;
        }
    }

    private void checkLastDeposit() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Truncates the current time to local midnight, so startDate is today's date.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String startDate = format.format(calendar.getTime());
        // endDate is the next day, so the range covers all of today.
        String endDate = format.format(calendar.getTimeInMillis() + (1000 * 60 * 60 * 24));
        // Both dates are in yyyy-MM-dd form. 1000 * 60 * 60 * 24 is 86,400,000, which fits in an
        // int before it is added to the long time.
        saldoPresenter.checkLastDeposit(user.getUsername(), startDate, endDate);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
