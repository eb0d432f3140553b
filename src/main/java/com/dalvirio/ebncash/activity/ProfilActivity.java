/*
 * Shows the signed-in user's profile: on create it asks the presenter to load the user from the
 * server, and through the ProfileView callbacks it then fetches the balance, writes the merged
 * user to the local database and session, and fills the screen. Filling the screen also makes the
 * QR image, either decoded from the stored Base64 string or built by GenerateQr and saved back,
 * and downloads the photo. The photo is cached to a file so its content URI can be passed to the
 * edit screen. The fields user, bmpQr, bmpFoto and uriFoto carry state between these asynchronous
 * callbacks, and user is replaced at each step with the freshest copy.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.activity.barcode.GenerateQr;
import com.dalvirio.ebncash.activity.barcode.QRCodeData;
import com.dalvirio.ebncash.activity.base.BaseActivity;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.db.user.helper.UserHelper;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.profile.ProfilPresenter;
import com.dalvirio.ebncash.mvp.profile.ProfileView;
import com.dalvirio.ebncash.utils.BitmapUtil;
import com.dalvirio.ebncash.utils.PhoneUtil;

import de.hdodenhof.circleimageview.CircleImageView;
import core.view.dialog.ImagePreview;
import core.view.dialog.WindowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * Serves as the presenter's view, as the click listener for the photo, QR and edit icons, and as
 * the receiver of QR generation results.
 */
public class ProfilActivity extends BaseActivity implements ProfileView, View.OnClickListener, GenerateQr.GenQrListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_foto)
    ProgressBar progressFoto;
    @BindView(R.id.user_profil)
    CircleImageView profilFoto;
    @BindView(R.id.tv_nama)
    TextView profilNama;
    @BindView(R.id.tv_alamat)
    TextView profilAlamat;
    @BindView(R.id.tv_hp)
    TextView profilHp;
    @BindView(R.id.tv_wa)
    TextView profilWa;
    @BindView(R.id.tv_bank)
    TextView profilBank;
    @BindView(R.id.tv_no_rek)
    TextView profilNoRek;
    @BindView(R.id.tv_saldo)
    TextView profilSaldo;
    @BindView(R.id.profile_add_saldo)
    LinearLayout tambahSaldo;
    @BindView(R.id.profile_trf_saldo)
    LinearLayout transfer;
    @BindView(R.id.qr_code)
    ImageView prevQr;
    @BindView(R.id.edit_profil)
    ImageView edit;

    /**
     * Request code sent with the edit screen.
     */
    private static int REQ_EDIT_PROFILE = 1001;
    private WindowDialog dialogStatus;
    private ImagePreview imagePreview;
    private ProfilPresenter profilPresenter;
    private SessionManager manager;
    private UserHelper helper;
    /**
     * Current user: it starts as the session copy, is replaced by the server copy, and then by the
     * database copy after each local write.
     */
    private User user;
    /**
     * Kept so the full-size preview can show them; bmpFoto is either the downloaded photo or the
     * fallback icon.
     */
    private Bitmap bmpQr, bmpFoto;
    /**
     * Counts failed QR generations and is never reset, so the retry limit covers the whole life of
     * this activity.
     */
    private int tryCount = 0;
    /**
     * Base64 text of the current QR PNG, as stored in the database.
     */
    private String sBmpQr;
    /**
     * Content URI of the cached photo file; it stays null until the photo or its fallback has been
     * written, and the edit screen is not opened while it is null.
     */
    private Uri uriFoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.title_home)).setText("Profile");
        initToolbar();

        profilPresenter = new ProfilPresenter(this, this);
        helper = new UserHelper(this);
        imagePreview = new ImagePreview(this);
        manager = SessionManager.getInstance();
        // The session user only supplies the username for the first server load; its other fields
        // are replaced once the callbacks arrive.
        user = manager.getUser();
        profilPresenter.loadFromServer(user.getUsername());
    }

    @OnClick(R.id.tambah_saldo)
    public void tambahSaldo(View view){
        startActivity(new Intent(this, TambahSaldoActivity.class));
    }

    @OnClick(R.id.transfer_saldo)
    public void transferSaldo(View view){
        startActivity(new Intent(this, TransferSaldoActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open full-size preview, so the activity finishes only when no
        // preview is shown.
        if (imagePreview.isPreviewShow()) {
            imagePreview.exitPreview();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow acts like back, so it also closes a preview first.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStartGetProfile() {
        showDialogStatus(WindowDialog.DIALOG_TYPE_LOADING, "Profile", "Mengambil informasi pengguna...");
    }

    @Override
    public void onProfileLoaded(User user) {
        // Keeps the server copy; the balance is fetched in a second request before anything is
        // shown or saved.
        this.user = user;
        profilPresenter.getSaldo(this.user.getUsername());
    }

    @Override
    public void onSuccessGetSaldo(String saldo) {
        // Closes the loading dialog opened in onStartGetProfile.
        hideDialogStatus();
        // The balance is merged into the user before the database write, so both the stored row
        // and the session hold it.
        user.setSaldo(saldo);
        helper.open();
        // The screen and session are refreshed only when the local update does not return -1; on
        // -1 the helper is closed and the failure is shown.
        if (helper.updateProfile(user.getId(), user) != -1) {
            // Rereads the row so the session and the screen use what the database holds, including
            // the stored QR string that createQrCode may reuse.
            user = helper.getUser();
            manager.setUser(user);
            helper.close();
            initProfil(user);
            // The loaded flag is set true here and false in onFailed.
            manager.setLoaded(true);
        } else {
            helper.close();
            onFailed("Error update database !");
        }
    }

    @Override
    public void onFailed(String msg) {
        // Swaps any open dialog for an error dialog whose retry button reloads the profile.
        hideDialogStatus();
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "Gagal mengambil informasi", msg);
        manager.setLoaded(false);
    }

    @Override
    public void onCanceled(String msg) {
        // Only a toast is shown; the fields and the screen keep their previous values.
        Toast.makeText(this, "Mengambil informasi dibatalkan", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onOffline(String message) {

    }

    @Override
    public void onStartUpdateProfile() {

    }

    @Override
    public void onSuccessUpdateProfile(String message) {

    }

    // dialog type 3 is the loading dialog, which can be cancelled; other types offer a retry
    private void showDialogStatus(int dialogType, String title, String msg) {
        // A new WindowDialog is built on every call, and dialogStatus points only to the latest
        // one.
        dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);
        if (dialogType != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("coba lagi", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog dialog) {
                    dialog.dismis();
                    // Retry uses the username of the current user field.
                    profilPresenter.load(user.getUsername());
                }
            });
        } else {
            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Because the dialog is cancelable, dismissing it with back or an outside tap
                    // also cancels the pending presenter request.
                    profilPresenter.cancelRequest();
                }
            });
        }

        dialogStatus.setDialogType(dialogType)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(msg)
                .show();
    }

    private void hideDialogStatus() {
        // dialogStatus must already have been created by showDialogStatus.
        if (dialogStatus.isShowing()) {
            dialogStatus.dismis();
        }
    }

    /**
     * Fills the text fields, starts the QR step and the photo download, and only then attaches the
     * click listeners, so the photo, QR and edit icons do nothing until a profile has loaded once.
     */
    private void initProfil(User user) {
        profilNama.setText(user.getNama());
        profilAlamat.setText(user.getKota());
        // Empty phone, WhatsApp, bank and account values show as 0 through getText.
        profilHp.setText(" : " + PhoneUtil.getFormatedPhone(getText(user.getHp())));
        profilWa.setText(" : " + PhoneUtil.getFormatedPhone(getText(user.getWa())));
        profilBank.setText(" : " + getText(user.getBank()));
        profilNoRek.setText(" : " + getText(user.getNorek()));
        // getText turns an empty balance into "0", which gives getFormattedIDR a parsable value.
        profilSaldo.setText(getFormattedIDR(getText(user.getSaldo())));

        createQrCode();
        // set foto profile
        AndroidNetworking.get(user.getFoto())
                .setTag("imageRequestTag")
                .setPriority(Priority.MEDIUM)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .build()
                .getAsBitmap(new BitmapRequestListener() {

                    @Override
                    public void onResponse(Bitmap response) {
                        bmpFoto = response;
                        profilFoto.setImageBitmap(response);
                        // The photo has to be written to the cache file before the edit icon can
                        // open the edit screen.
                        convertBitmapToUri();
                        progressFoto.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.i("bitmap", error.getErrorDetail());
                        // On a failed download, the person icon is drawn into a bitmap so that the
                        // preview and the edit screen still get an image and a URI.
                        bmpFoto = BitmapUtil.createBitmapFromResources(AppCompatResources.getDrawable(ProfilActivity.this, R.drawable.ic_person));
                        convertBitmapToUri();
                        profilFoto.setImageResource(R.drawable.ic_person);
                        profilFoto.setColorFilter(getResources().getColor(R.color.colorPrimary));
                        progressFoto.setVisibility(View.GONE);
                    }
                });
        profilFoto.setOnClickListener(this);
        prevQr.setOnClickListener(this);
        edit.setOnClickListener(this);
    }



    /**
     * The QR is regenerated when the session says it needs an update or when no stored QR exists;
     * otherwise the stored Base64 string is decoded. GenerateQr reports back through the
     * GenQrListener methods below.
     */
    private void createQrCode() {
        // The QR holds the id, username, name, phone and city, so a change to any of these needs
        // isQrUpdated set before a new code is made.
        QRCodeData codeData = new QRCodeData(user.getId(), user.getUsername(), user.getNama(), user.getHp(), user.getKota());

        if (manager.isQrUpdated()) { // update qrcode
            new GenerateQr(codeData, this).execute();
        } else {
            if (TextUtils.isEmpty(user.getQr())) {
                // qr belum siap
                new GenerateQr(codeData, this).execute();
            } else {
                // qr sudah ada
                sBmpQr = user.getQr();
                bmpQr = BitmapUtil.loadQrCode(this,sBmpQr);
                prevQr.setImageBitmap(bmpQr);
            }
        }
    }

    private String getText(String text) {
        // Null or empty text becomes "0".
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    public String getFormattedIDR(String amount) {
        // Every non-digit is stripped before parsing, so the input must contain at least one digit
        // or Long.parseLong throws. For example "1.500.000" becomes 1500000, then "1,500,000" in
        // US grouping, then "1.500.000" after the commas are swapped for dots, and finally "IDR
        // 1.500.000".
        long result = Long.parseLong(amount.replaceAll("\\D+", ""));
        String format = String.format(Locale.US, "%,d", result).replace(",", ".");
        return String.format("IDR %s", format);
    }


    @Override
    public void onClick(View view) {
        // The previews show whatever bitmap bmpFoto or bmpQr holds at the moment of the click.
        switch (view.getId()) {
            case R.id.user_profil:
                imagePreview.build(profilFoto, bmpFoto).show();
                break;

            case R.id.qr_code:
                imagePreview.build(prevQr, bmpQr).show();
                break;

            case R.id.edit_profil:
                // The edit screen gets the cached photo URI as a string extra named foto.
                if (uriFoto != null) {
                    startActivityForResult(new Intent(this, EditProfileActivity.class)
                            .putExtra("foto", uriFoto.toString()), REQ_EDIT_PROFILE);
                }
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    @Override
    public void onGenQrSukses(Bitmap qr) {
        // Shows the new QR, saves it as Base64 to the database and session, and clears the update
        // flag so later loads reuse the stored copy.
        this.bmpQr = qr;
        prevQr.setImageBitmap(bmpQr);
        saveBmp(qr);
        manager.setQrUpdated(false);
    }

    @Override
    public void onGenQrError() {
        Log.i("GenerateQR", "Error");
        tryCount++;
        // With the limit of 3, the first and second failures retry and the third shows a toast, so
        // at most three attempts are made.
        if (tryCount < 3) {
            createQrCode();
        } else {
            Toast.makeText(this, "Gagal memuat QRCODE", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the profile from the server after any OK result, so an edit shows at once.
        if (resultCode == RESULT_OK) {
            profilPresenter.loadFromServer(user.getUsername());
        }
    }


    /**
     * Encodes the QR as a lossless PNG (PNG ignores the quality value) and then as Base64 so it
     * can be stored as text; the user is reread so the session holds the new QR.
     */
    private void saveBmp(Bitmap bmpQr) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmpQr.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bArray = bos.toByteArray();
        String encodeBmp = Base64.encodeToString(bArray, Base64.DEFAULT);

        helper.open();
        helper.updateQr(user.getId(), encodeBmp);
        user = helper.getUser();
        helper.close();
        manager.setUser(user);
        sBmpQr = encodeBmp;
    }


    /**
     * Shows the up arrow and hides the built-in title, since the layout's own title view shows the
     * text set in onCreate.
     */
    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0f);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Writes bmpFoto to foto.png in the external cache, overwriting any earlier copy, and exposes
     * it as a content URI through the FileProvider authority so another activity can read it. Any
     * exception is only printed, and uriFoto then keeps its previous value.
     */
    private void convertBitmapToUri() {
        try {
            File file = new File(getExternalCacheDir(), "foto.png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bmpFoto.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            uriFoto = FileProvider.getUriForFile(this, "com.dalvirio.ebncash.provider", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
