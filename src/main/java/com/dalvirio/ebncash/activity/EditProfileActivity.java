/*
 * Lets the signed-in user edit their profile fields and photo, then sends the changes to the
 * profile endpoint. onCreate fills the form from the session user and loads the current photo over
 * the network. A new photo goes through a storage permission check, the bottom image picker and
 * the crop activity, and the cropped result becomes uploadUri. Submitting checks that all six
 * fields are filled, asks for a token in a dialog, and then sends either a multipart upload (after
 * a crop) or a plain GET. A shared listener handles the reply, and a success returns RESULT_OK to
 * the caller.
 */
package com.dalvirio.ebncash.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.activity.base.BaseActivity;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.ServerResponse;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.profile.ProfileView;
import com.dalvirio.ebncash.utils.BitmapUtil;

import core.view.bottomimagepicker.BottomImagePicker;
import de.hdodenhof.circleimageview.CircleImageView;
import core.view.dialog.DismissListener;
import core.view.dialog.ImagePreview;
import core.view.dialog.WindowDialog;
import core.view.simplecropview.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class EditProfileActivity extends BaseActivity implements ProfileView {

    private TextInputEditText kName, kHp, kAlamat, kBank, kNorek, kWa;
    private ProgressBar progressFoto;
    private CircleImageView foto;
    /**
     * The s-prefixed strings start as the session user's values and are overwritten from the text
     * fields by checkParams before submitKonsumen reads them; stoken is set only by the token
     * dialog's OK button.
     */
    private String snama, shp, sWa, salamat, sbank, snorek, sid, stoken, sFoto;
    private boolean isOffline;

    private Bitmap bmpFoto, bmpResult;
    /**
     * selectedUri is the picker's last choice and is handed back to the picker. fotoUri is the
     * image being shown. uploadUri is set only by a successful crop, and whether it is null
     * decides between multipart upload and GET.
     */
    private Uri selectedUri, fotoUri, uploadUri;
    private ImagePreview imagePreview;
    private WindowDialog dialogSubmit, dialogStatus;

    private User user;

    /**
     * Request code passed to startActivityForResult for the crop screen and matched again in
     * onActivityResult.
     */
    protected static final int IMG_CROP = 105;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imagePreview = new ImagePreview(this);

        user = SessionManager.getInstance().getUser();
        sid = user.getId();
        snama = user.getNama();
        salamat = user.getKota();
        shp = user.getHp();
        sWa = user.getWa();
        sbank = user.getBank();
        snorek = user.getNorek();
        sFoto = user.getFoto();

        // The URI from the "foto" extra is the fallback image when the network load below fails.
        fotoUri = Uri.parse(getIntent().getStringExtra("foto"));

        ((TextView) findViewById(R.id.title_home)).setText("Edit Profile");
        progressFoto = findViewById(R.id.edit_progress);
        foto = findViewById(R.id.edit_foto);
        // Loads the photo from the session user's photo URL. On success the bitmap is cached to a
        // file and fotoUri is replaced by that file's FileProvider URI. On error the view shows
        // the extra's URI instead.
        AndroidNetworking.get(user.getFoto())
                .setTag("imageRequestEdit")
                .setPriority(Priority.MEDIUM)
                .setBitmapConfig(Bitmap.Config.ARGB_8888)
                .build()
                .getAsBitmap(new BitmapRequestListener() {
                    @Override
                    public void onResponse(Bitmap response) {
                        bmpFoto = response;
                        foto.setImageBitmap(response);
                        // Must run after bmpFoto is assigned, because convertBitmapToUri
                        // compresses that field.
                        convertBitmapToUri();
                        progressFoto.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        foto.setImageURI(fotoUri);
                        bmpFoto = BitmapUtil.uriToBitmap(EditProfileActivity.this, fotoUri);
                        progressFoto.setVisibility(View.GONE);
                    }
                });

        foto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview shows bmpFoto, which stays null until the network load, the fallback
                // or a crop has set it.
                imagePreview.build(foto, bmpFoto).show();
            }
        });

        findViewById(R.id.edit_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission requests exist only from API 23. Below that, the picker opens
                // at once, and after a request the flow continues in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23 && !canAccessExternalStorage()) {
                    requestPermissions(PICKER_PERMS, REQ_PERMISSION_PICKER);
                } else {
                    pickImage();
                }
            }
        });

        kName = findViewById(R.id.edit_nama);
        kName.setText(snama);
        kAlamat = findViewById(R.id.edit_alamat);
        kAlamat.setText(salamat);
        kHp = findViewById(R.id.edit_hp);
        kHp.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        kHp.setText(shp);
        kWa = findViewById(R.id.edit_wa);
        kWa.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        kWa.setText(sWa);
        kBank = findViewById(R.id.edit_Bank);
        kBank.setText(sbank);
        kNorek = findViewById(R.id.edit_norek);
        kNorek.setText(snorek);

        findViewById(R.id.layout_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkParams();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSION_PICKER:

                // Rejections are rebuilt on each result so earlier denials don't block a later
                // grant. Each permission is re-checked with hasPermission rather than read from
                // grantResults.
                permissionsRejected.clear();
                for (String perm : PICKER_PERMS) {
                    if (hasPermission(perm)) {
                        permissionsAccepted.add(perm);
                    } else {
                        permissionsRejected.add(perm);
                    }
                }

                if (permissionsRejected.size() > 0) {
                    Toast.makeText(EditProfileActivity.this, "Aplikasi tidak diizinkan", Toast.LENGTH_SHORT).show();
                } else {
                    pickImage();
                }
        }
    }

    private void pickImage() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The sheet first opens to half the screen height. For example, a 1920-pixel-high display
        // gives a peek height of 960.
        new BottomImagePicker.Builder(EditProfileActivity.this)
                .setOnImageSelectedListener(new BottomImagePicker.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        selectedUri = uri;
                        if (uri != null) {
                            startCropBg(uri);
                        } else {
                            Toast.makeText(EditProfileActivity.this, "Gambar tidak ditemukan atau rusak", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setSelectedUri(selectedUri)
                .setPeekHeight(displayMetrics.heightPixels / 2)
                .create()
                .show(getSupportFragmentManager());
    }

    /**
     * The crop screen gets a bundle under "forCrop" holding the image URI as a string and the
     * avatar flag. Its cropped URI comes back under "result" in onActivityResult.
     */
    private void startCropBg(Uri uri) {
        Intent crop = new Intent(this, CropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uri", String.valueOf(uri));
        bundle.putBoolean("isAvatar", true);

        crop.putExtra("forCrop", bundle);
        startActivityForResult(crop, IMG_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case IMG_CROP:
                // A cancelled crop or missing data leaves the previous photo, fotoUri and
                // uploadUri unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    Uri result = data.getParcelableExtra("result");
                    fotoUri = result;
                    // This is the only place uploadUri is set, so a multipart upload happens only
                    // after a completed crop.
                    uploadUri = result;
                    foto.setImageURI(fotoUri);
                    bmpFoto = BitmapUtil.uriToBitmap(this, fotoUri);
                }
        }

    }

    // Removes the dashes and spaces inserted by the phone number formatter.
    private String cleanString(String phone) {
        // Example: "0812-3456 789" becomes "08123456 789" after the dash step and "08123456789"
        // after the space step.
        String result = phone;

        // The dash replace works on phone and the space replace on result, so when both are present
        // the second step builds on the first.
        if (phone.contains("-")) {
            result = phone.replace("-", "");
        }

        if (phone.contains(" ")) {
            result = result.replace(" ", "");
        }

        return result;
    }

    private void checkParams() {
        snama = kName.getText().toString();
        // Both phone fields carry PhoneNumberFormattingTextWatcher, so separators it inserted are
        // stripped before validation and sending.
        shp = cleanString(kHp.getText().toString());
        sWa = cleanString(kWa.getText().toString());
        salamat = kAlamat.getText().toString();
        sbank = kBank.getText().toString();
        snorek = kNorek.getText().toString();

        // The two arrays are parallel: index i pairs each field with the value read from it, so
        // their order must match.
        EditText[] fields = {kName, kHp, kWa, kAlamat, kBank, kNorek};
        String[] params = {snama, shp, sWa, salamat, sbank, snorek};

        boolean cancel = false;
        View focusView = null;

        // The loop doesn't stop at the first empty field, so every empty field gets an error.
        // Focus lands on the last empty one in array order; with name and bank empty, bank gets
        // focus.
        for (int i = 0; i < params.length; i++) {
            fields[i].setError(null);

            // TextUtils.isEmpty is already true for null and "", so the equals check adds no
            // further case.
            if (TextUtils.isEmpty(params[i]) || params[i].equals("")) {
                fields[i].setError("Wajib diisi");
                focusView = fields[i];
                cancel = true;
            }
        }

        // Validation is checked before the offline state, so field errors show even when offline.
        if (cancel) {
            focusView.requestFocus();
        } else if (isOffline) {
            Toast.makeText(this, "Internet OFFLINE", Toast.LENGTH_SHORT).show();
        } else {
            // The listener runs only after OK is pressed with a non-empty token. That click sets
            // stoken, which submitKonsumen then puts into the request.
            showDialogStatus(WindowDialog.DIALOG_TYPE_TOKEN, "Masukkan Token", "Informasi konsumen akan diubah.\nLanjutkan?", new DismissListener() {
                @Override
                public void onDismiss() {
                    submitKonsumen();
                }
            });
        }
    }

    private void submitKonsumen() {
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "status", "Mengganti data profile ...", null);

        // The same map is sent as query parameters in both branches below, with "foto" added only
        // in the GET branch.
        Map<String, String> param = new HashMap<>();
        param.put("id", sid);
        param.put("userid", user.getUsername());
        param.put("aksi", "2");
        param.put("nama", snama);
        param.put("hp", shp);
        param.put("wa", sWa);
        param.put("bank", sbank);
        param.put("norek", snorek);
        param.put("kota", salamat);
        param.put("token", stoken);

        if (uploadUri != null) {
            // The cropped URI's path is used directly as a file path. The file part and a text
            // parameter holding the file name are both sent under the name "foto".
            File file = new File(uploadUri.getPath());

            AndroidNetworking.upload(EndPoint.PROFIL)
                    .addMultipartFile("foto", file)
                    .addMultipartParameter("foto", file.getName())
                    .addQueryParameter(param)
                    .setTag("uploadFoto")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsObject(ServerResponse.class, serverResponseParsedRequestListener);
        } else {
            // With no new crop, the existing photo URL from the session is sent so the server
            // keeps the current photo.
            param.put("foto", sFoto);

            AndroidNetworking.get(EndPoint.PROFIL)
                    .addQueryParameter(param)
                    .setTag("uploadFoto")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsObject(ServerResponse.class, serverResponseParsedRequestListener);
        }
    }

    /**
     * RESULT_OK tells the calling screen that the profile was changed.
     */
    private void setResultBack() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the full-size preview is open, back only closes it. Otherwise the screen finishes
        // with RESULT_CANCELED.
        if (imagePreview.isPreviewShow()) {
            imagePreview.exitPreview();
        } else {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public void onConnectionChanged(boolean isOffline) {
        this.isOffline = isOffline;
    }

    private void showDialogStatus(int type, String title, String message, DismissListener listener) {
        // Each call builds a new dialog and replaces dialogStatus, so hideDialogStatus only
        // reaches the most recently shown one.
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);

        // Loading dialogs get no OK button; they are closed by hideDialogStatus when the request
        // answers.
        if (type != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    if (type == WindowDialog.DIALOG_TYPE_TOKEN) {
                        TextInputEditText kToken = dialogStatus.getView().findViewById(R.id.dialog_input_token);
                        stoken = kToken.getText().toString();
                        // An empty token keeps the dialog open with an error on the input, and the
                        // listener is not called.
                        if (TextUtils.isEmpty(stoken)) {
                            kToken.setError("Token wajib diisi");
                        } else {
                            dialog.dismis();
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }
                    } else {
                        dialog.dismis();
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }

                }
            });
        }

        if (type == WindowDialog.DIALOG_TYPE_TOKEN) {
            // Cancelling the token dialog with BATAL has no listener, so nothing is submitted.
            dialogStatus.setNegativeListener("BATAL", null);
        }

        dialogStatus.setDialogType(type).setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }

    /**
     * Handles replies from both the multipart upload and the GET in submitKonsumen.
     */
    private ParsedRequestListener<ServerResponse> serverResponseParsedRequestListener = new ParsedRequestListener<ServerResponse>() {
        @Override
        public void onResponse(ServerResponse response) {
            // The loading dialog must be dismissed first, because the following showDialogStatus
            // call replaces the dialogStatus reference.
            hideDialogStatus();
            if (response.getSuccess()) {
                // The member's QR code holds the edited details, so it is made again.
                SessionManager.getInstance().setQrUpdated(true);
                showDialogStatus(WindowDialog.DIALOG_TYPE_SUCCESS, "sukses", response.getMessage(), new DismissListener() {
                    @Override
                    public void onDismiss() {
                        // The screen returns to its caller only after the user presses OK on the
                        // success dialog.
                        setResultBack();
                    }
                });
            } else {
                showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Error", response.getMessage(), null);
            }
        }

        @Override
        public void onError(ANError anError) {
            hideDialogStatus();
            // Network and parse failures land here with a fixed message; server-reported failures
            // use the server's message in onResponse instead.
            showDialogStatus(WindowDialog.DIALOG_TYPE_FAILURE, "Error", "Update profil gagal", null);
        }
    };

    private void hideDialogStatus() {
        if (dialogStatus.isShowing()) {
            dialogStatus.dismis();
        }
    }

    /**
     * These ProfileView callbacks have empty bodies. This screen handles its request results
     * through serverResponseParsedRequestListener.
     */
    @Override
    public void onStartUpdateProfile() {

    }

    @Override
    public void onSuccessUpdateProfile(String message) {

    }

    @Override
    public void onStartGetProfile() {

    }

    @Override
    public void onProfileLoaded(User user) {

    }

    @Override
    public void onSuccessGetSaldo(String saldo) {

    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void onOffline(String message) {

    }

    @Override
    public void onCanceled(String message) {

    }

    /**
     * Writes bmpFoto as a PNG named "foto.png" in the external cache, overwriting any earlier
     * copy. PNG is lossless, so the quality value of 100 has no effect. The FileProvider authority
     * must match a provider declared for the app. Any exception is only printed, and fotoUri then
     * keeps its previous value.
     */
    private void convertBitmapToUri() {
        try {

            File file = new File(EditProfileActivity.this.getExternalCacheDir(), "foto.png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bmpFoto.compress(Bitmap.CompressFormat.PNG, 100, out);

                out.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                out.close();
            }

            fotoUri = FileProvider.getUriForFile(this, "com.dalvirio.ebncash.provider", file);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
