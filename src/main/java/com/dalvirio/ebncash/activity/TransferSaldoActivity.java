/*
 * Collects a destination, an amount and a PIN, checks that none is blank, and asks for
 * confirmation. On confirm it calls SaldoPresenter.transferSaldo with the session member's
 * username plus the three values. The presenter answers through SaldoView: progress, success,
 * refusal and error each show a WindowDialog. The confirm dialog and these dialogs share the
 * dialogStatus field.
 */
package com.dalvirio.ebncash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.DataBank;
import com.dalvirio.ebncash.model.DataHistory;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.saldo.SaldoPresenter;
import com.dalvirio.ebncash.mvp.saldo.SaldoView;

import core.view.dialog.WindowDialog;

import java.util.List;

/**
 * Screen for moving balance to another member: enter the member's user id, the amount and the
 * PIN, confirm, then send the transfer.
 */
public class TransferSaldoActivity extends AppCompatActivity implements SaldoView {

    /**
     * Read only when the transfer button is tapped, not as the user types.
     */
    private EditText etTujuan, etNominal, etPin;
    private WindowDialog dialogStatus;
    private SaldoPresenter saldoPresenter;
    /**
     * Taken from SessionManager in onCreate; its username is sent as the sender of the transfer.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_saldo);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etTujuan = findViewById(R.id.et_tujuan);
        etNominal = findViewById(R.id.et_nominal);
        etPin = findViewById(R.id.et_pin);
        findViewById(R.id.btn_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogKonfirmasi();
            }
        });

        user = SessionManager.getInstance().getUser();
        saldoPresenter = new SaldoPresenter(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts the same as Back.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void showDialogKonfirmasi() {
        // Trimming makes whitespace-only input count as empty: "  " becomes "" and fails its
        // check.
        final String tujuan = etTujuan.getText().toString().trim();
        final String nominal = etNominal.getText().toString().trim();
        final String token = etPin.getText().toString().trim();
        // Only the first empty field, in the order tujuan, nominal, PIN, gets the error and focus.
        // For example, with both nominal and PIN empty, only nominal is flagged.
        if (TextUtils.isEmpty(tujuan)) {
            etTujuan.setError("Harus diisi !");
            etTujuan.requestFocus();
        } else if (TextUtils.isEmpty(nominal)) {
            etNominal.setError("Harus diisi !");
            etNominal.requestFocus();
        } else if (TextUtils.isEmpty(token)) {
            etPin.setError("Harus diisi !");
            etPin.requestFocus();
        } else {
            // The confirm dialog is stored in dialogStatus too, so the progress dialog that
            // follows replaces it there.
            dialogStatus = new WindowDialog(this);
            dialogStatus.setDialogType(WindowDialog.DIALOG_TYPE_CONFIRM)
                    .setTitleDialog("Transfer Saldo")
                    .setMessageDialog("Pastikan data yang dimasukan sudah benar semua\n\nTujuan : " + tujuan + "\nNominal : " + nominal)
                    .setAnimationEnable(true)
                    .setPositiveListener("TRANSFER", new WindowDialog.OnPositiveListener() {
                        @Override
                        public void onClick(WindowDialog dialog) {
                            // The confirmation closes before the request starts, so the
                            // presenter's progress dialog does not stack on it.
                            dialog.dismis();
                            // Sends the final values captured when the dialog was built; edits
                            // made after the confirm dialog opened are not sent.
                            saldoPresenter.transferSaldo(user.getUsername(), tujuan, nominal, token);
                        }
                    })
                    .show();
        }
    }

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
        }
        dialogStatus.setDialogType(dialogType)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }

    @Override
    public void onShowProgress() {
        // The loading dialog has an empty title and only the wait text.
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "", "Harap Tunggu");
    }

    @Override
    public void onHideProgress() {
        // Dismisses whichever dialog dialogStatus holds at the time, normally the loading dialog
        // from onShowProgress.
        if (dialogStatus.isShowing()) dialogStatus.dismis();
    }

    @Override
    public void onRequestSuccess(String message) {
        // Success, a refused request and an error each get their own dialog type and title, all
        // showing the presenter's message.
        showDialogStatus(WindowDialog.DIALOG_TYPE_SUCCESS, "SUKSES", message);
    }

    @Override
    public void onRequestFailed(String message) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE, "Gagal", message);
    }

    @Override
    public void onFailed(String message) {
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", message);
    }

    /**
     * A transfer needs no bank list or deposit check.
     */
    @Override public void onBankLoaded(List<DataBank> dataBanks) {}
    @Override public void onCheckLastDepositLoaded(List<DataHistory> historyList) {}
}
