/*
 * Lets the session's user change either their PIN or their password from one form. A list dialog
 * picks the mode, which relabels the three input fields. The change button validates the inputs,
 * then posts them to EndPoint.SETING with an aksi query value of 2 for PIN or 1 for password. A
 * status dialog shows loading while the request runs and an error message if it fails, and on
 * success the activity finishes. The mode is kept as selectedPilihan, an index into pilihan.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.User;

import core.view.dialog.WindowDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PengaturanActivity extends AppCompatActivity {

    //dialog
    private WindowDialog dialogPilihan, dialogStatus;

    //user
    private User user;

    /**
     * Clickable text used as the mode selector; onItemListSelected compares its shown text to
     * choose which labels to apply.
     */
    @BindView(R.id.sp_ganti_pin_sandi)
    TextView spGantiPinSandi;
    @BindView(R.id.tv_pin_sandi_lama)
    TextView tvPinSandiLama;
    @BindView(R.id.et_pin_sandi_lama)
    EditText etPinSandiLama;
    @BindView(R.id.tv_pin_sandi_baru)
    TextView tvPinSandiBaru;
    @BindView(R.id.et_pin_sandi_baru)
    EditText etPinSandiBaru;
    @BindView(R.id.tv_ulangi_pin_sandi_baru)
    TextView tvUlangiPinSandi;
    @BindView(R.id.et_ulangi_pin_sandi_baru)
    EditText etUlangiPinSandi;

    //data
    private int selectedPilihan = 0;
    /**
     * Mode labels in index order: 0 is PIN and 1 is password. selectedPilihan starts at 0, so
     * without any selection the change button sends a PIN change.
     */
    private ArrayList<String> pilihan = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengaturan);
        // Binding must follow setContentView so the bound views exist.
        ButterKnife.bind(this);

        initToolbar();

        // Order matters, because list dialog positions map straight to these indices.
        pilihan.add("Ganti PIN");
        pilihan.add("Ganti Sandi");

        // Read once here; changePin and changeSandi send its username as the userid query
        // parameter.
        user = SessionManager.getInstance().getUser();
    }

    @OnClick({R.id.btn_ubah, R.id.sp_ganti_pin_sandi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ubah:
                confirmPinPassword();
                break;
            case R.id.sp_ganti_pin_sandi:
                // Passes the current index so the dialog can mark it as selected; the title is
                // empty.
                showDialogPilihan("", pilihan, selectedPilihan);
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

        // changePin and changeSandi both tag their requests "changePIN", so this check covers
        // either one. Cancelling stops a late response from calling finish or showing dialogs on
        // this activity after it is destroyed.
        if (AndroidNetworking.isRequestRunning("changePIN")) {
            cancelRequest("changePIN");
        }

        if (AndroidNetworking.isRequestRunning("chandeSandi")) {
            cancelRequest("chandeSandi");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the list dialog with the tapped position, which it stores and shows before
     * relabelling the three fields. Position 0 shows "Ganti PIN" and gets the PIN labels, and any
     * other position falls through to the password labels.
     */
    private void onItemListSelected(int position) {
        selectedPilihan = position;
        spGantiPinSandi.setText(pilihan.get(position));

        if (spGantiPinSandi.getText().toString().equals("Ganti PIN")) {
            //pin
            tvPinSandiLama.setText("PIN lama");
            etPinSandiLama.setHint("PIN lama");
            tvPinSandiBaru.setText("PIN baru");
            etPinSandiBaru.setHint("PIN baru");
            tvUlangiPinSandi.setText("Ulangi PIN baru");
            etUlangiPinSandi.setHint("Ulangi PIN baru");
        } else {
            //sandi
            tvPinSandiLama.setText("Sandi lama");
            etPinSandiLama.setHint("Sandi lama");
            tvPinSandiBaru.setText("Sandi baru");
            etPinSandiBaru.setHint("Sandi baru");
            tvUlangiPinSandi.setText("Ulangi Sandi baru");
            etUlangiPinSandi.setHint("Ulangi Sandi baru");
        }
    }


    private void initToolbar() {
        if (getSupportActionBar() != null) {
            // Enables the up arrow that onOptionsItemSelected handles; an elevation of 0 removes
            // the action bar shadow.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    protected void showDialogPilihan(String title, List<String> list, int selected) {
        // Returns early while the list dialog is visible, so repeated taps cannot stack dialogs;
        // otherwise a new dialog is built on each call.
        if (dialogPilihan != null && dialogPilihan.isShowing()) return;
        dialogPilihan = new WindowDialog(this);
        dialogPilihan.setDialogType(WindowDialog.DIALOG_TYPE_LIST);
        dialogPilihan.setCancelable(true);
        dialogPilihan.setTitleDialog(title)
                .setAnimationEnable(true)
                .setList(list, new WindowDialog.OnListItemClick() {
                    @Override
                    public void onItemClicked(View v, int position) {
                        onItemListSelected(position);
                    }
                })
                .setSelectedItemList(selected)
                .setNegativeListener("Batal", null)
                .show();
    }


    /**
     * Checks the old, new and repeated values in that order and stops at the first failure,
     * putting an error and focus on that field. Input is trimmed, so spaces alone count as empty.
     * If the new and repeated values differ, both fields get an error, and focus ends on the
     * repeat field because it is requested last. Example: old "1234", new "5678" and repeat "5679"
     * fail the equality check, while repeat "5678" sends the request for the selected mode.
     */
    private void confirmPinPassword() {
        String pinSandiLama = etPinSandiLama.getText().toString().trim();
        String pinSandiBaru = etPinSandiBaru.getText().toString().trim();
        String ulangiPinSandiBaru = etUlangiPinSandi.getText().toString().trim();

        if (TextUtils.isEmpty(pinSandiLama)) {
            etPinSandiLama.setError("Harus diisi !");
            etPinSandiLama.requestFocus();
        } else if (TextUtils.isEmpty(pinSandiBaru)) {
            etPinSandiBaru.setError("Harus diisi !");
            etPinSandiBaru.requestFocus();
        } else if (TextUtils.isEmpty(ulangiPinSandiBaru)) {
            etUlangiPinSandi.setError("Harus diisi !");
            etUlangiPinSandi.requestFocus();
        } else if (!pinSandiBaru.equals(ulangiPinSandiBaru)) {
            etPinSandiBaru.setError("Harus sama !");
            etUlangiPinSandi.setError("Harus sama !");
            etPinSandiBaru.requestFocus();
            etUlangiPinSandi.requestFocus();
        } else {
            // The mode is read from pilihan by index, not from the field labels.
            if (pilihan.get(selectedPilihan).equals("Ganti PIN")) {
                changePin(pinSandiLama, pinSandiBaru, ulangiPinSandiBaru);
            } else {
                changeSandi(pinSandiLama, pinSandiBaru, ulangiPinSandiBaru);
            }
        }
    }

    ///network changePin
    private void changePin(final String pinSandiLama, final String pinSandiBaru, final String ulangiPinSandiBaru) {
        // The loading dialog has no OK button or cancel listener; hideDialogStatus closes it when
        // either callback runs.
        showDialogStatus("changePIN", WindowDialog.DIALOG_TYPE_LOADING, "", "Harap Tunggu");
        // userid and aksi go in the query string, and the old, new and repeated PIN go in the form
        // body as token, tokenbaru1 and tokenbaru2.
        AndroidNetworking.post(EndPoint.SETING)
                .addQueryParameter("userid", user.getUsername())
                .addQueryParameter("aksi", "2")
                .addBodyParameter("token", pinSandiLama)
                .addBodyParameter("tokenbaru1", pinSandiBaru)
                .addBodyParameter("tokenbaru2", ulangiPinSandiBaru)
                .setTag("changePIN")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogStatus();
                        try {
                            // If the success or message key is missing, a JSONException is only
                            // printed: the loading dialog is already closed and no error dialog
                            // appears.
                            if (response.getBoolean("success")) {
                                // Success closes the screen without a confirmation dialog.
                                finish();
                            } else {
                                showDialogStatus("cangePIN", WindowDialog.DIALOG_TYPE_ERROR, "Error", response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideDialogStatus();
                        // Network or HTTP failures show ANError's error detail in an error dialog.
                        showDialogStatus("changePIN", WindowDialog.DIALOG_TYPE_ERROR, "Error", anError.getErrorDetail());
                    }
                });
    }

    ///network changeSandi
    private void changeSandi(final String sandiLama, final String sandiBaru, String ulangiSandiBaru) {
        showDialogStatus("changePIN", WindowDialog.DIALOG_TYPE_LOADING, "", "Harap Tunggu");
        // Same flow as changePin, but with aksi 1 and the body keys pwlama, pwbaru1 and pwbaru2.
        AndroidNetworking.post(EndPoint.SETING)
                .addQueryParameter("userid", user.getUsername())
                .addQueryParameter("aksi", "1")
                .addBodyParameter("pwlama", sandiLama)
                .addBodyParameter("pwbaru1", sandiBaru)
                .addBodyParameter("pwbaru2", ulangiSandiBaru)
                .setTag("changePIN")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogStatus();
                        try {
                            // Handled the same way as in changePin: finish on success, otherwise
                            // show the server's message.
                            if (response.getBoolean("success")) {
                                finish();
                            } else {
                                showDialogStatus("cangePIN", WindowDialog.DIALOG_TYPE_ERROR, "Error", response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        hideDialogStatus();
                        showDialogStatus("changePIN", WindowDialog.DIALOG_TYPE_ERROR, "Error", anError.getErrorDetail());
                    }
                });
    }

    /**
     * Each call replaces dialogStatus with a new dialog and does not close the previous one, so
     * callers close it first, as both response callbacks do.
     */
    private void showDialogStatus(String tag, int dialogType, String title, String message) {
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);

        // progress dialogs (type 3) get no OK button and no cancel handling
        if (dialogType != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    // OK only closes the dialog; it does not retry the request or close the
                    // activity.
                    dialog.dismis();
                }
            });

            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelRequest("");
                }
            });
        }

        dialogStatus.setDialogType(dialogType)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }

    private void cancelRequest(String tag) {
        // Calls cancel only when a request with this tag is still running.
        if (AndroidNetworking.isRequestRunning(tag)) {
            AndroidNetworking.cancel(tag);
        }
    }

    private void hideDialogStatus() {
        // Requires showDialogStatus to have run first, because until then dialogStatus is null;
        // both request methods show the loading dialog before sending.
        if (dialogStatus.isShowing()) {
            dialogStatus.dismis();
        }
    }
}
