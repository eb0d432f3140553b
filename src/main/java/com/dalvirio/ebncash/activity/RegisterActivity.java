/*
 * Runs the account sign-up screen, which collects user details, checks the activation code and
 * sponsor against the server as the user types, and posts the registration. Edits to the code or
 * sponsor field clear a validity flag and schedule a Runnable, which sends a GET and sets the flag
 * from the server's "success" field. validate() reads all the fields, checks them in a fixed order
 * and only posts when both flags are true. Every request shares one tag, so onDestroy can cancel
 * all of them at once. The package list loads once in onCreate and backs the choice dialog.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.model.ResponsePaket;
import com.dalvirio.ebncash.utils.AppPreferences;
import com.dalvirio.ebncash.utils.NetworkUtil;

import core.view.dialog.WindowDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password) EditText etPassword;
    @BindView(R.id.et_ulangi_password)
    EditText etUlangiPassword;
    @BindView(R.id.et_nama)
    EditText etNama;
    @BindView(R.id.et_no_hp) EditText etNomor;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_kota) EditText etKota;
    @BindView(R.id.et_kode_aktivasi)
    EditText etKodeAktivasi;
    @BindView(R.id.tv_check_serial) TextView tvCheckSerial;
    @BindView(R.id.progress_check_serial) ProgressBar progressCheckSerial;
    @BindView(R.id.sp_pilihan_paket)
    TextView spPilihanPaket;
    @BindView(R.id.et_sponsor)
    EditText etSponsor;
    @BindView(R.id.progress_check_sponsor) ProgressBar progressCheckSponsor;
    @BindView(R.id.tv_check_sponsor)
    TextView tvCheckSponsor;
    @BindView(R.id.toggle_pass) ImageView toggleHidePass;
    @BindView(R.id.toggle_ulangi_pass) ImageView toggleHideUlangiPass;

    /**
     * Index into pilihanPaket of the chosen package; -1 means nothing has been chosen yet, and the
     * choice dialog is then opened with that value as its selected position.
     */
    private int selectedPaket = -1;
    private WindowDialog dialogPilihan;
    private WindowDialog dialogStatus;
    /**
     * Shared by the serial check, the sponsor check, the package load and the sign-up post, so a
     * single AndroidNetworking.cancel(REQ_TAG) stops every request this screen started.
     */
    private static final String REQ_TAG = "register";
    /**
     * Each debounced check has its own Handler, so removing the pending code check never touches a
     * pending sponsor check.
     */
    private Handler handlerKodeAktivasi = new Handler();
    private Handler handlerSponsor = new Handler();
    /**
     * True only after the server answered success for the activation code, and cleared on every
     * edit of that field, so validate() never accepts a code that changed after it was checked.
     */
    private boolean isValidKode = false;
    private boolean isValidSponsor = false;
    /**
     * Tracks whether the password field is masked; each tap of the eye icon flips this flag and
     * picks the icon and transformation to match.
     */
    private boolean isPassHide = false;
    private boolean isPassUlangiHide = false;
    /**
     * Filled by loadPaket() from the server response and shown by the package dialog; it stays
     * empty until that response arrives, or if the request fails.
     */
    private List<String> pilihanPaket = new ArrayList<>();

    /**
     * Posted by afterTextChangedKode; it reads the field when it runs, not when it was posted, so
     * only the latest text is sent.
     */
    private final Runnable checkKodeAktivasi = new Runnable() {
        @Override
        public void run() {
            if (!AndroidNetworking.isRequestRunning(REQ_TAG)){ AndroidNetworking.cancel(REQ_TAG); }

            String kode = etKodeAktivasi.getText().toString().trim();
            // An empty code or no network means no request is sent; the status line and the flag
            // then stay as the last edit left them, with isValidKode false.
            if (!TextUtils.isEmpty(kode) && NetworkUtil.isNetworkAvailable(RegisterActivity.this)) {
                progressCheckSerial.setVisibility(View.VISIBLE);
                tvCheckSerial.setVisibility(View.VISIBLE);
                tvCheckSerial.setTextColor(Color.WHITE);
                tvCheckSerial.setText("Mengecek Serial Kode");
                // The trimmed code is sent as the "serial" query parameter; the JSON reply must
                // carry a boolean "success" and a string "message".
                AndroidNetworking.get(EndPoint.CEK_SERIAL)
                        .addQueryParameter("serial", kode)
                        .setTag(REQ_TAG)
                        .setPriority(Priority.LOW)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                progressCheckSerial.setVisibility(View.GONE);
                                Log.d("debug", response.toString());
                                try {
                                    // The server's message is shown in green on success or in red
                                    // on failure, and the flag follows "success"; a reply without
                                    // these keys throws JSONException, which is only logged.
                                    if (response.getBoolean("success")) {
                                        isValidKode = true;
                                        tvCheckSerial.setTextColor(getResources().getColor(android.R.color.holo_green_light));
                                        tvCheckSerial.setText(response.getString("message"));
                                    } else {
                                        isValidKode = false;
                                        tvCheckSerial.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                                        tvCheckSerial.setText(response.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                progressCheckSerial.setVisibility(View.GONE);
                                tvCheckSerial.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                                tvCheckSerial.setText(anError.getErrorDetail());
                            }
                        });
            }
        }
    };

    /**
     * Same flow as checkKodeAktivasi, but for the sponsor field: it sends the "sponsor" query
     * parameter to CEK_SPONSOR and sets isValidSponsor and the sponsor status views.
     */
    private final Runnable checkSponsor = new Runnable() {
        @Override
        public void run() {
            if (!AndroidNetworking.isRequestRunning(REQ_TAG)){ AndroidNetworking.cancel(REQ_TAG); }

            String sponsor = etSponsor.getText().toString().trim();
            // Skipped for empty input or no network, so isValidSponsor stays false and validate()
            // will reject the sponsor.
            if (!TextUtils.isEmpty(sponsor) && NetworkUtil.isNetworkAvailable(RegisterActivity.this)) {
                progressCheckSponsor.setVisibility(View.VISIBLE);
                tvCheckSponsor.setVisibility(View.VISIBLE);
                tvCheckSponsor.setTextColor(Color.WHITE);
                tvCheckSponsor.setText("Mengecek sponsor");
                AndroidNetworking.get(EndPoint.CEK_SPONSOR)
                        .addQueryParameter("sponsor", sponsor)
                        .setTag(REQ_TAG)
                        .setPriority(Priority.LOW)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                progressCheckSponsor.setVisibility(View.GONE);
                                try {
                                    if (response.getBoolean("success")) {
                                        isValidSponsor = true;
                                        tvCheckSponsor.setTextColor(getResources().getColor(android.R.color.holo_green_light));
                                        tvCheckSponsor.setText(response.getString("message"));
                                    } else {
                                        isValidSponsor = false;
                                        tvCheckSponsor.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                                        tvCheckSponsor.setText(response.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                progressCheckSponsor.setVisibility(View.GONE);
                                tvCheckSponsor.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                                tvCheckSponsor.setText(anError.getErrorDetail());
                            }
                        });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before anything touches the @BindView fields; the toolbar setup, the
        // phone watcher and the later callbacks all rely on them.
        ButterKnife.bind(this);

        initToolbar();
        // The watcher inserts separators while the user types; cleanString() later strips dashes
        // and spaces before the number is sent or saved.
        etNomor.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // Started once per creation; the list it fills is empty until the response arrives, so an
        // early tap on the package field shows an empty list.
        loadPaket();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow is handled like the back key, which finishes this screen.
        if (item.getItemId() == android.R.id.home) { onBackPressed(); }
        return super.onOptionsItemSelected(item);
    }
    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }
    // Debounced: the check runs 700 ms after the last edit
    @OnTextChanged(value = R.id.et_kode_aktivasi, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedKode(Editable s) {
        // Cleared at once so a submit during the 700 ms wait, or before the reply, fails the code
        // check instead of using a stale result.
        isValidKode = false;
        // Dropping the pending run before posting again is what makes this a debounce: edits at 0
        // ms and 300 ms give a single check at 1000 ms.
        handlerKodeAktivasi.removeCallbacks(checkKodeAktivasi);
        handlerKodeAktivasi.postDelayed(checkKodeAktivasi, 700);
    }

    @OnTextChanged(value = R.id.et_sponsor, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChangedSponsor(Editable s) {
        // Same reset-and-reschedule debounce as the code field, using the sponsor handler and
        // runnable.
        isValidSponsor = false;
        handlerSponsor.removeCallbacks(checkSponsor);
        handlerSponsor.postDelayed(checkSponsor, 700);
    }

    @OnClick({R.id.sign_up_button,
            R.id.sp_pilihan_paket,
            R.id.toggle_pass,
            R.id.toggle_ulangi_pass}) public void onClick(View view) {
        // One handler serves four views; the package field opens the list dialog with the current
        // selection so it shows highlighted.
        switch (view.getId()){
            case R.id.sign_up_button : validate();break;
            case R.id.sp_pilihan_paket : showDialogPilihan("PILIHAN PAKET", pilihanPaket, selectedPaket); break;
            case R.id.toggle_pass:
                // When the flag says hidden, the text is shown in plain form with the open-eye
                // icon; otherwise the field is masked and the slashed icon shown.
                if (isPassHide) {
                    isPassHide = false;
                    toggleHidePass.setImageResource(R.drawable.ic_eye);
                    etPassword
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {
                    isPassHide = true;
                    toggleHidePass.setImageResource(R.drawable.ic_eye_slash);
                    etPassword
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }
                break;
            case R.id.toggle_ulangi_pass:
                // Same toggle as the password field, kept separately for the repeat-password field
                // through isPassUlangiHide.
                if (isPassUlangiHide) {
                    isPassUlangiHide = false;
                    toggleHideUlangiPass.setImageResource(R.drawable.ic_eye);
                    etUlangiPassword
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {
                    isPassUlangiHide = true;
                    toggleHideUlangiPass.setImageResource(R.drawable.ic_eye_slash);
                    etUlangiPassword
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pending debounced checks are removed first so none can start a new request after the tag
        // is cancelled.
        handlerKodeAktivasi.removeCallbacks(checkKodeAktivasi);
        handlerSponsor.removeCallbacks(checkSponsor);
        // Cancelling by tag also reaches the package load and the sign-up post; their onError
        // handlers return early on a cancel detail.
        AndroidNetworking.cancel(REQ_TAG);
        super.onDestroy();
    }

    private void onItemListSelected(int position) {
        selectedPaket = position;
        // The guard keeps a negative position from indexing the list; any position >= 0 puts that
        // package name in the field, which validate() later reads as the paket value.
        if (selectedPaket >= 0) { spPilihanPaket.setText(pilihanPaket.get(selectedPaket)); }
    }
    /**
     * Each call builds a new dialog and overwrites dialogStatus, so hideDialogStatus() only
     * reaches the most recent one.
     */
    private void showDialogStatus(int type, String title, String pesan) {
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);
        // A loading dialog gets no OK button, so it stays until the code dismisses it or the user
        // cancels it; the other types close on OK.
        if (type != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                }
            });
            // The cancel listener is set but does nothing, so cancelling only closes the dialog.
            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {}
            });
        }

        dialogStatus.setDialogType(type)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(pesan)
                .show();
    }
    protected void showDialogPilihan(String judul, List<String> list, int position) {
        // Returning while a choice dialog is showing stops a second tap from stacking another
        // dialog on top.
        if (dialogPilihan != null && dialogPilihan.isShowing()) {
            return;
        }
        dialogPilihan = new WindowDialog(this);
        dialogPilihan.setDialogType(WindowDialog.DIALOG_TYPE_LIST);
        dialogPilihan.setCancelable(true);

        dialogPilihan.setTitleDialog(judul)
                .setAnimationEnable(true)
                .setList(list, new WindowDialog.OnListItemClick() {
                    @Override
                    public void onItemClicked(View view, int position) {
                        // The dialog reports the tapped row index, which becomes selectedPaket and
                        // fills the package field.
                        onItemListSelected(position);
                    }
                })
                .setSelectedItemList(position)
                .setNegativeListener("Batal", null)
                .show();
    }
    /**
     * Relies on dialogStatus having been set by an earlier showDialogStatus call; validate()
     * always shows the loading dialog before any path that calls this.
     */
    private void hideDialogStatus() {
        if (dialogStatus.isShowing()) dialogStatus.dismis();
    }

    /**
     * Fetches the package choices once and parses them into ResponsePaket; with no network it only
     * shows an offline error, so the list stays empty until the screen is created again.
     */
    private void loadPaket() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            AndroidNetworking.get(EndPoint.PAKET_PILIHAN)
                    .setTag(REQ_TAG)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(ResponsePaket.class, new ParsedRequestListener<ResponsePaket>() {
                        @Override
                        public void onResponse(ResponsePaket response) {
                            // Names are appended only on success; a reply with success false
                            // leaves the list as it was without telling the user.
                            if (response.getSuccess()) {
                                for (int i=0; i<response.getPaket_pilihan().size(); i++){
                                    pilihanPaket.add(response.getPaket_pilihan().get(i).getPaket());
                                }
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // onDestroy cancels it, and then there is no screen to show on
                            if (anError.getErrorDetail().contains("Cancel")) return;
                            showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", anError.getErrorDetail());
                        }
                    });
        } else {
            // Offline at start-up shows an error dialog with an empty title.
            showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "", "internet OFFLINE !");
        }

    }
    /**
     * Removes every dash, then every space, from the phone number; for example "0812-3456 789"
     * becomes "08123456789".
     */
    private String cleanString(String nomor) {
        String result = nomor;
        if (nomor.contains("-")) result = nomor.replace("-", "");
        // The space check reads the original input, but the replace runs on result, so the dashes
        // already removed are kept out of the value.
        if (nomor.contains(" ")) result = result.replace(" ", "");

        return result;
    }
    /**
     * Reads every field, checks them in a fixed order and stops at the first failure, marking that
     * field and focusing it; only when all pass does it post the registration.
     */
    private void validate() {
        final String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        final String ulangiPassword = etUlangiPassword.getText().toString().trim();
        final String nama = etNama.getText().toString().trim();
        final String nomor = cleanString(etNomor.getText().toString().trim());
        final String email = etEmail.getText().toString().trim();
        final String kota = etKota.getText().toString().trim();
        final String kode = etKodeAktivasi.getText().toString().trim();
        final String paket = spPilihanPaket.getText().toString();
        final String sponsor = etSponsor.getText().toString().trim();

        // The empty checks follow the on-screen field order, so the first blank field is the one
        // reported even when several are blank.
        if (TextUtils.isEmpty(username)) {
            etUsername.setError("Harus diisi !");
            etUsername.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            etPassword.setError("Harus diisi !");
            etPassword.requestFocus();
        } else if (TextUtils.isEmpty(ulangiPassword)) {
            etUlangiPassword.setError("Harus diisi !");
            etUlangiPassword.requestFocus();
        } else if (TextUtils.isEmpty(nama)) {
            etNama.setError("Harus diisi !");
            etNama.requestFocus();
        } else if (TextUtils.isEmpty(nomor)) {
            etNomor.setError("Harus diisi !");
            etNomor.requestFocus();
        } else if (TextUtils.isEmpty(email)) {
            etEmail.setError("Harus diisi !");
            etEmail.requestFocus();
        } else if (TextUtils.isEmpty(kota)) {
            etKota.setError("Harus diisi !");
            etKota.requestFocus();
        } else if (TextUtils.isEmpty(kode)) {
            etKodeAktivasi.setError("Harus diisi !");
            etKodeAktivasi.requestFocus();
        } else if (TextUtils.isEmpty(paket)) {
            // The package field is a TextView, so its error icon marks a missing choice;
            // pilihanPaket values come from the server list, so an empty text means nothing was
            // picked.
            spPilihanPaket.setError("Silahkan pilih paket");
            spPilihanPaket.requestApplyInsets();
        } else if (TextUtils.isEmpty(sponsor)) {
            etSponsor.setError("Harus diisi !");
            etSponsor.requestFocus();
        } else if (!ulangiPassword.equals(password)) {
            etUlangiPassword.setError("Password harus sama !");
            etUlangiPassword.requestFocus();
        } else if (!isValidKode) {
            etKodeAktivasi.setError("Kode aktivasi tidak valid !");
            etKodeAktivasi.requestFocus();
        } else if (!isValidSponsor) {
            etSponsor.setError("Sponsor tidak valid !");
            etSponsor.requestFocus();
        } else {
            // The loading dialog is shown before the network check, so the offline branch must
            // hide it before showing its own error.
            showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "Mendaftar", "Harap tunggu");
            if (NetworkUtil.isNetworkAvailable(this)) {
                // The password goes in the request body while the other fields go in the query
                // string; nomor is the cleaned phone number.
                AndroidNetworking.post(EndPoint.DAFTAR)
                        .addQueryParameter("username", username)
                        .addBodyParameter("password", password)
                        .addQueryParameter("nama", nama)
                        .addQueryParameter("hp", nomor)
                        .addQueryParameter("email", email)
                        .addQueryParameter("kota", kota)
                        .addQueryParameter("kode", kode)
                        .addQueryParameter("paket", paket)
                        .addQueryParameter("sponsor", sponsor)
                        .setTag(REQ_TAG)
                        .setPriority(Priority.LOW)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideDialogStatus();
                                try {
                                    // On success the cleaned number is saved for later screens,
                                    // the confirmation screen is started and this screen finishes,
                                    // so back does not return to the form.
                                    if (response.getBoolean("success")) {
                                        AppPreferences.saveNumberPhone(RegisterActivity.this, nomor);
                                        RegisterActivity.this.startActivity(new Intent
                                                (RegisterActivity.this,RegisterConfirmationActivity.class));
                                        RegisterActivity.this.finish();
                                        // The toast uses the application-wide toast queue, so it
                                        // still shows after finish().
                                        Toast.makeText(RegisterActivity.this, response.getString("message"), Toast.LENGTH_LONG).show();
                                    } else {
                                        // A refused registration shows the server's message in a
                                        // failure dialog and leaves the form filled so the user
                                        // can correct it.
                                        showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE, "Gagal", response.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // A cancel from onDestroy returns here without touching dialogs on
                                // a screen being destroyed; any other error replaces the loading
                                // dialog with an error dialog.
                                if (anError.getErrorDetail().contains("Cancel")) return;
                                hideDialogStatus();
                                showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", anError.getErrorDetail());
                            }
                        });
            } else {
                hideDialogStatus();
                showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "", "internet OFFLINE !");
            }
        }
    }
}
