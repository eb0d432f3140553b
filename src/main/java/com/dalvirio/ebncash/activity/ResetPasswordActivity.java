/*
 * Requests a password reset for a user id and phone number. onCreate binds the two fields and
 * attaches a formatter to the phone field. The reset button runs validate, which strips the
 * formatting, checks both fields and the network, then sends a GET tagged "reset_password" with
 * "aksi"=4. The server's success flag selects a success or failure dialog showing its message.
 * onDestroy cancels the request, and the resulting cancellation error is not shown.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.utils.NetworkUtil;

import core.view.dialog.WindowDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity {

    /**
     * hideDialogStatus dereferences this without a null check, so it must be set before any
     * callback runs; validate ensures this by showing the loading dialog before sending.
     */
    private WindowDialog dialogStatus;
    @BindView(R.id.userid)
    EditText etUserid;
    @BindView(R.id.no_hp)
    EditText etHp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        ButterKnife.bind(this);

        initToolbar();

        // The formatting watcher inserts separators while the user types, which is why validate
        // runs the text through cleanString before sending.
        etHp.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    @OnClick(R.id.btn_reset)
    public void onClick() {
        validate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A reset still running must not answer into a screen that is gone.
        AndroidNetworking.cancel("reset_password");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow enabled in initToolbar. It acts like the back key, and the item
        // still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes dashes and spaces from the phone text; for example, "0812-3456 7890" becomes
     * "081234567890". The space check tests the original string, which gives the same answer
     * because removing dashes never changes the spaces.
     */
    private String cleanString(String phone) {
        String result = phone;
        if (phone.contains("-")) {
            result = phone.replace("-", "");
        }
        if (phone.contains(" ")) {
            result = result.replace(" ", "");
        }
        return result;
    }

    private void validate() {
        String userid = etUserid.getText().toString().trim();
        String hp = cleanString(etHp.getText().toString().trim());

        // Checks stop at the first empty field. The phone is tested after cleaning, so input made
        // only of separators counts as empty.
        if (TextUtils.isEmpty(userid)) {
            etUserid.setError("Harus diisi !");
            etUserid.requestFocus();
        } else if (TextUtils.isEmpty(hp)) {
            etHp.setError("Harus diisi !");
            etHp.requestFocus();
        } else if (NetworkUtil.isNetworkAvailable(this)) {
            showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "", "Harap tunggu");

            // The server reads "userid", "nohp" and "aksi"=4. The reply must be a JSON object with
            // a boolean "success" and a string "message".
            AndroidNetworking.get(EndPoint.DAFTAR)
                    .addQueryParameter("userid", userid)
                    .addQueryParameter("aksi", "4")
                    .addQueryParameter("nohp", hp)
                    .setPriority(Priority.LOW)
                    .setTag("reset_password")
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    hideDialogStatus();

                    // A reply missing either key is only logged. The loading dialog has already
                    // been dismissed, so the user sees no result.
                    try {
                        if (response.getBoolean("success")) {
                            showDialogStatus(WindowDialog.DIALOG_TYPE_SUCCESS, "Berhasil", response.getString("message"));
                        } else {
                            showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE, "Gagal", response.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Only onDestroy cancels this request, and then there is no screen to show on.
                    if (anError.getErrorDetail().contains("Cancel")) return;
                    hideDialogStatus();

                    showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", anError.getErrorDetail());
                }
            });

        }
    }

    private void showDialogStatus(int dialogType, String title, String messageText) {
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);

        // Loading dialogs get no OK button, so only hideDialogStatus closes them. Other types get
        // an OK button that dismisses the dialog and an empty cancel listener.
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
        if (dialogStatus.isShowing()) {
            dialogStatus.dismis();
        }
    }
}
