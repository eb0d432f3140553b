/*
 * Lets the user confirm registration by entering a code, and request a new code, which starts a
 * ten-minute countdown. Both actions send a GET to the same endpoint with a different "aksi" value
 * and the shared tag "konfirmasi", so onDestroy can cancel whichever request is in flight. Results
 * appear in a WindowDialog that showDialogStatus replaces on each call and hideDialogStatus
 * dismisses. A confirmed code shows the server message as a toast and closes the screen. A resent
 * code records the send time and restarts the timer runnable on tvTimer.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.utils.AppPreferences;
import com.dalvirio.ebncash.utils.NetworkUtil;

import core.view.dialog.WindowDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterConfirmationActivity extends AppCompatActivity {


    /**
     * Holds only the most recently shown dialog; earlier ones are no longer referenced here, so
     * hideDialogStatus can dismiss just the latest one.
     */
    private WindowDialog dialogStatus;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.et_kode)
    EditText etKode;
    /**
     * Epoch milliseconds when a code was last sent. It stays 0 until a resend succeeds, and the
     * timer is only posted after it is set.
     */
    private long waktuPengirimanKode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_confirmation);

        // ButterKnife.bind fills tvTimer and etKode and hooks up both click targets, so it must
        // follow setContentView.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    // counts down ten minutes from the time the code was sent
    private final Runnable runnableTimer = new Runnable() {
        @Override
        public void run() {
            // Remaining time is the send time plus 600000 ms minus now. For example, a code sent
            // at 1000000 with now at 1124600 leaves 475400 ms, which is shown as "7:55".
            long timerMillis = (waktuPengirimanKode + 600000) - System.currentTimeMillis();
            // Clamping to 0 makes the final display "0:00" rather than a negative time.
            if (timerMillis < 0) {
                timerMillis = 0;
            }
            tvTimer.setText(timeMillisToString(timerMillis));

            // The runnable reposts itself every 200 ms only while time remains, so the loop ends
            // on its own at zero.
            if (timerMillis > 0) {
                tvTimer.postDelayed(this, 200);
            }
        }
    };

    /**
     * Both controls share one handler and are told apart by view id.
     */
    @OnClick({R.id.btn_kirim, R.id.tv_kirim_ulang_kode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_kirim:
                validateForm();
                break;
            case R.id.tv_kirim_ulang_kode:
                resendCode();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending timer post so the countdown loop stops once the activity is destroyed.
        tvTimer.removeCallbacks(runnableTimer);
        // Both requests use the tag "konfirmasi", so this cancels either a confirm or a resend
        // that is still running.
        if (AndroidNetworking.isRequestRunning("konfirmasi")) {
            AndroidNetworking.cancel("konfirmasi");
        }
    }

    private void validateForm() {
        // The text is trimmed first, so leading and trailing spaces are accepted, but a space
        // inside the code fails the next check.
        String kode = etKode.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty, inner space, no network. A
        // request is sent only when all of them pass.
        if (TextUtils.isEmpty(kode)) {
            etKode.setError("Harus diisi");
            etKode.requestFocus();
        } else if (kode.contains(" ")) {
            etKode.setError("Pastikan kode sudah benar");
            etKode.requestFocus();
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "", "internet OFFLINE !");
        } else {
            showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "", "Harap tunggu");

            // "aksi"=2 with "kode" asks the server to check the code. The reply is read as a JSON
            // object with "success" and "message".
            AndroidNetworking.get(EndPoint.DAFTAR)
                    .addQueryParameter("aksi", "2")
                    .addQueryParameter("kode", kode)
                    .setTag("konfirmasi")
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The loading dialog is dismissed before any result is shown;
                            // showDialogStatus replaces the reference, so this is the last point
                            // where it can still be reached.
                            hideDialogStatus();

                            try {
                                if (response.getBoolean("success")) {
                                    showToast(response.getString("message"));
                                    // The toast is queued before finish closes the screen, so the
                                    // server message still appears after the activity is gone.
                                    finish();
                                } else {
                                    showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE, "", response.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            hideDialogStatus();

                            showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", anError.getErrorDetail());
                        }
                    });
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void resendCode() {
        // The phone number comes from stored preferences, not from this screen. If none is stored,
        // an error dialog asks the user to register the number again, and no request is sent.
        String numberPhone = AppPreferences.getNumberPhone(this);

        if (TextUtils.isEmpty(numberPhone)) {
            showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "", "Terjadi kesalahan.\nsilahkan daftarkan ulang nomor HP anda.");
        } else {
            // "aksi"=1 with "hp" asks for a new code. No loading dialog is shown first;
            // hideDialogStatus in the callbacks checks for null and for a showing dialog, and
            // otherwise dismisses whatever dialog is still open.
            AndroidNetworking.get(EndPoint.DAFTAR)
                    .addQueryParameter("aksi", "1")
                    .addQueryParameter("hp", numberPhone)
                    .setTag("konfirmasi")
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            hideDialogStatus();

                            try {
                                if (response.getBoolean("success")) {
                                    // The send time is saved both in preferences and in
                                    // waktuPengirimanKode; only the field drives this screen's
                                    // countdown.
                                    AppPreferences.saveTimeRegister(RegisterConfirmationActivity.this, System.currentTimeMillis());

                                    waktuPengirimanKode = System.currentTimeMillis();
                                    // Removing before posting keeps a single countdown loop.
                                    // Without it, each resend would add another chain of posts
                                    // updating tvTimer.
                                    tvTimer.removeCallbacks(runnableTimer);
                                    tvTimer.post(runnableTimer);
                                } else {
                                    showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE, "", response.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            hideDialogStatus();

                            showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", anError.getErrorDetail());
                        }
                    });
        }
    }

    /**
     * Each call builds a fresh dialog. Non-loading types get an OK button and a cancel listener,
     * both of which dismiss the dialog. The loading type gets neither, so hideDialogStatus is what
     * closes it.
     */
    private void showDialogStatus(int dialogType, String title, String messageText) {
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
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
        }

        dialogStatus.setDialogType(dialogType)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(messageText)
                .show();
    }

    private void hideDialogStatus() {
        if (dialogStatus != null && dialogStatus.isShowing()) {
            dialogStatus.dismis();
        }
    }

    /**
     * Formats milliseconds as minutes and two-digit seconds. Zero or less gives "0:00". For 125400
     * ms, the result is 2 minutes and (125400 − 120000) / 1000 = 5 seconds, so "2:05".
     */
    private String timeMillisToString(long times) {
        String min = "0";
        String sec = "00";

        if (times > 0) {
            int timerMins;
            // From exactly 60000 ms on, whole minutes count, so 60000 ms shows "1:00".
            if (times >= 60000) {
                timerMins = (int) (times / 60000);
            } else {
                timerMins = 0;
            }

            // Seconds are truncated, not rounded, so 59999 ms shows "0:59".
            int timerSec = (int) (times - (timerMins * 60000)) / 1000;
            min = String.valueOf(timerMins);
            sec = timerSec < 10 ? ("0" + String.valueOf(timerSec)) : String.valueOf(timerSec);
        }

        return min + ":" + sec;
    }
}
