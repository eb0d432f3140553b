/*
 * Tests the profile screen and its editor against the stub server. openProfile builds
 * ProfilActivity and waits until the balance text, QR image and photo are all set. openEditor
 * follows the edit button's intent for a result. submit taps submit, types a token into the token
 * dialog, confirms, and returns the title of the dialog that follows. returnToProfile confirms
 * success and feeds the editor's result back to the profile. Gallery is a content provider for the
 * "media" authority whose one image row lets the picker show and crop a picture.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvirio.ebncash.activity.EditProfileActivity;
import com.dalvirio.ebncash.activity.ProfilActivity;
import com.dalvirio.ebncash.db.user.helper.UserHelper;
import com.dalvirio.ebncash.model.ServerResponse;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.retrofit.HttpManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import core.view.bottomimagepicker.BottomImagePicker;
import core.view.dialog.ImagePreview;
import core.view.simplecropview.CropActivity;

/**
 * Native graphics mode gives real pixels to Bitmap compress and decode, which the QR and photo
 * checks rely on, e.g. reading width 3 back from a 3x3 PNG.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestCase {

    /** The device's picture gallery: one picture, its bytes given to the content resolver. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }

        /**
         * The other operations do nothing: the picker only queries rows and the image bytes come
         * from the resolver's registered stream.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static User savedUser() {
        UserHelper helper = new UserHelper(RuntimeEnvironment.getApplication()).open();
        User user = helper.getUser();
        helper.close();
        return user;
    }

    private static ProfilActivity openProfile() {
        ProfilActivity profil = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        // The load is treated as finished only when all three hold: the balance shows with the
        // "IDR" prefix, and both the QR and photo views have a drawable.
        waitFor(() -> text(profil.findViewById(R.id.tv_saldo)).startsWith("IDR")
                && ((ImageView) profil.findViewById(R.id.qr_code)).getDrawable() != null
                && ((ImageView) profil.findViewById(R.id.user_profil)).getDrawable() != null);
        return profil;
    }

    /** Opens the editor from the profile's edit button. */
    private static EditProfileActivity openEditor(ProfilActivity profil) {
        click(profil.findViewById(R.id.edit_profil));
        // The editor is started for a result, so its intent is taken from the for-result queue.
        Intent edit = shadowOf(profil).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
    }

    /** Submits the editor with the token and gives the title of the answer's dialog. */
    private static String submit(EditProfileActivity edit, String token) {
        click(edit.findViewById(R.id.layout_submit));
        waitForDialog("Masukkan Token");
        ((TextInputEditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_token)).setText(token);
        confirm();
        // Waits past both the token prompt and any dialog titled "status", so the returned title
        // is the final answer, e.g. "sukses" or "Error".
        waitFor(() -> !"Masukkan Token".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)))
                && !"status".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title))));
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title));
    }

    /** Confirms the editor's success and hands its result back to the profile. */
    private static void returnToProfile(EditProfileActivity edit, ProfilActivity profil) {
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The profile receives the editor's result code and intent, matched to the pending request
        // it started.
        shadowOf(profil).receiveResult(shadowOf(profil).peekNextStartedActivity(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
    }

    @Test
    public void profileFilledFromServerAndSavedWithQrCode() {
        loggedIn("budi", "rahasia");
        ProfilActivity profil = openProfile();

        assertEquals("Budi Santoso", text(profil.findViewById(R.id.tv_nama)));
        assertEquals("Bandung", text(profil.findViewById(R.id.tv_alamat)));
        assertEquals(" : 0812-3456-7890", text(profil.findViewById(R.id.tv_hp)));
        assertEquals(" : BCA", text(profil.findViewById(R.id.tv_bank)));
        // The stored balance 500000 is shown as "IDR 500.000" with dot grouping.
        assertEquals("IDR 500.000", text(profil.findViewById(R.id.tv_saldo)));
        assertTrue(((ImageView) profil.findViewById(R.id.user_profil)).getDrawable() instanceof BitmapDrawable);
        User saved = savedUser();
        assertEquals("500000", saved.getSaldo());
        // The first open stores a non-empty QR string for the user.
        assertTrue(saved.getQr().length() > 0);
    }

    @Test
    public void failedLoadTakesTheWaitDialogAway() {
        loggedIn("budi", "rahasia");
        // With budi's member row removed from the server, the profile load fails.
        server.table("members").remove(server.member("budi"));
        Robolectric.buildActivity(ProfilActivity.class).setup();
        assertEquals("User tidak dikenal", waitForDialog("Gagal mengambil informasi"));
        // A second of looper time passes; then only the error dialog may still be showing, so the
        // wait dialog has been dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void previewClosedByTapOpensAgainWithoutPilingUp() {
        loggedIn("budi", "rahasia");
        ProfilActivity profil = openProfile();
        ViewGroup content = profil.findViewById(android.R.id.content);
        // The child count before any preview fixes the index at which the preview overlay is
        // added.
        int views = content.getChildCount();
        click(profil.findViewById(R.id.user_profil));
        // Tapping the overlay closes the photo preview; opening the QR preview must reuse one
        // overlay, giving views + 1 children rather than views + 2.
        click(content.getChildAt(views));
        click(profil.findViewById(R.id.qr_code));
        assertEquals(views + 1, content.getChildCount());

        ImageView qr = profil.findViewById(R.id.qr_code);
        // A preview built directly gives access to its overlay view for the hide-and-show checks.
        ImagePreview preview = new ImagePreview(profil).build(qr, ((BitmapDrawable) qr.getDrawable()).getBitmap());
        preview.show();
        View overlay = content.getChildAt(content.getChildCount() - 1);
        click(overlay);
        // One second of looper time lets the closing run to its end before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, overlay.getVisibility());
        preview.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The reopened overlay must be fully opaque again, not left at the alpha the closing ended
        // with.
        assertEquals(1f, overlay.getAlpha(), 0f);
    }

    @Test
    public void pickerAsksForCameraWhenOnlyStorageIsGranted() {
        // Only storage is granted, so tapping pick must request a permission and not show the
        // BottomImagePicker fragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loggedIn("budi", "rahasia");
        EditProfileActivity edit = openEditor(openProfile());
        click(edit.findViewById(R.id.edit_pick));
        assertNotNull(shadowOf(edit).getLastRequestedPermission());
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("BottomImagePicker"));
    }

    @Test
    public void secondOpenReusesStoredQrCode() {
        loggedIn("sari", "sari123");
        openProfile();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3x3 PNG is Base64-encoded and stored as the QR under id "2".
        Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String stored = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        UserHelper helper = new UserHelper(RuntimeEnvironment.getApplication()).open();
        helper.updateQr("2", stored);
        helper.close();

        // The second open must show that 3-pixel-wide image and leave the stored string unchanged,
        // so the QR is not rebuilt.
        ProfilActivity again = openProfile();
        assertEquals(3, ((BitmapDrawable) ((ImageView) again.findViewById(R.id.qr_code)).getDrawable()).getBitmap().getWidth());
        assertEquals(stored, savedUser().getQr());
    }

    @Test
    public void editWithoutPhotoReachesServerAndReloadsProfile() {
        loggedIn("budi", "rahasia");
        ProfilActivity profil = openProfile();
        // The QR from before the edit; after the edit the stored QR must differ from it.
        String qr = savedUser().getQr();
        EditProfileActivity edit = openEditor(profil);
        type(edit, R.id.edit_nama, "Budi Setiawan");
        type(edit, R.id.edit_alamat, "Bogor");

        assertEquals("sukses", submit(edit, "1234"));
        returnToProfile(edit, profil);

        waitFor(() -> text(profil.findViewById(R.id.tv_nama)).equals("Budi Setiawan"));
        // The edited address reaches the server in the member's "kota" field.
        assertEquals("Bogor", server.member("budi").get("kota").getAsString());
        waitFor(() -> !savedUser().getQr().equals(qr));
    }

    @Test
    public void retrofitClientReadsTheProfileAnswer() throws Exception {
        Map<String, String> options = new HashMap<>();
        // Every profile field is "x", with userid, token and aksi=2 added, sent through the
        // Retrofit service and parsed as a ServerResponse.
        for (String field : new String[]{"nama", "hp", "wa", "kota", "bank", "norek"}) options.put(field, "x");
        options.put("userid", "budi");
        options.put("token", "1234");
        options.put("aksi", "2");
        ServerResponse answer = HttpManager.getInstance().getService().editProfil(options).execute().body();
        assertTrue(answer.getSuccess());
        assertEquals("Profil berhasil diubah", answer.getMessage());
    }

    @Test
    public void editWithPickedAndCroppedPhotoUploadsIt() {
        // Registers Gallery under the "media" authority used by the picker's image URIs.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        // Reading image 7 yields the bytes of a 300x200 PNG.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.parse("content://media/external/images/media/7"), () -> new ByteArrayInputStream(picture.toByteArray()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loggedIn("budi", "rahasia");
        ProfilActivity profil = openProfile();
        EditProfileActivity edit = openEditor(profil);

        click(edit.findViewById(R.id.edit_pick));
        BottomImagePicker picker = (BottomImagePicker) edit.getSupportFragmentManager().findFragmentByTag("BottomImagePicker");
        GridView gallery = picker.getView().findViewById(R.id.bottom_picker_grid);
        // Picking the first grid cell starts CropActivity for a result.
        gallery.performItemClick(null, 0, 0);
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        click(cropper.findViewById(R.id.crop_save));
        // The cropper's result is delivered by calling the editor's onActivityResult directly with
        // request code 105.
        edit.onActivityResult(105, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        assertEquals("sukses", submit(edit, "1234"));
        returnToProfile(edit, profil);

        String foto = server.member("budi").get("foto").getAsString();
        // The server's photo is no longer "budi.png", and the locally stored photo path must end
        // with the new server name.
        assertNotEquals("budi.png", foto);
        waitFor(() -> savedUser().getFoto().endsWith(foto));
    }

    @Test
    public void editRefusedForWrongTokenOrEmptyField() {
        loggedIn("budi", "rahasia");
        EditProfileActivity edit = openEditor(openProfile());
        // The wrong token "0000" yields a dialog titled "Error" with the message "Token salah".
        assertEquals("Error", submit(edit, "0000"));
        assertEquals("Token salah", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text_message)));

        type(edit, R.id.edit_norek, "");
        click(edit.findViewById(R.id.layout_submit));
        // The empty account-number field is flagged locally, and the server's stored name stays
        // unchanged.
        assertEquals("Wajib diisi", ((TextInputEditText) edit.findViewById(R.id.edit_norek)).getError().toString());
        assertEquals("Budi Santoso", server.member("budi").get("nama").getAsString());
    }
}
