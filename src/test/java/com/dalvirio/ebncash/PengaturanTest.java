/*
 * Covers the settings screen that changes either the PIN or the password. The @Before step logs
 * budi in and waits for the next activity. change types the old value, the new value and the
 * repeat, runs the queued main-looper tasks, and presses the change button. The tests check the
 * field error for a mismatched repeat, the server's error dialog, that the screen finishes on
 * success, that the old value stops working afterwards, and that new values appear in no recorded
 * URL.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvirio.ebncash.activity.HomeActivity;
import com.dalvirio.ebncash.activity.PengaturanActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PengaturanTest extends AppTestCase {

    @Before
    public void loggedIn() {
        waitForStarted(login("budi", "rahasia"));
    }

    private static PengaturanActivity change(PengaturanActivity activity, String old, String new1, String new2) {
        type(activity, R.id.et_pin_sandi_lama, old);
        type(activity, R.id.et_pin_sandi_baru, new1);
        type(activity, R.id.et_ulangi_pin_sandi_baru, new2);
        // Runs tasks posted while typing before the button is pressed, so the click sees all three
        // entered values.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_ubah).performClick();
        return activity;
    }

    private static PengaturanActivity open() {
        return Robolectric.buildActivity(PengaturanActivity.class).setup().get();
    }

    @Test
    public void pinChangeNeedsTheOldPinAndThenRefusesIt() {
        List<String> urls = recordUrls();
        // 5555 against 5556 fails locally on the repeat field, before any request is made.
        PengaturanActivity settings = change(open(), "1234", "5555", "5556");
        assertEquals("Harus sama !", ((TextView) settings.findViewById(R.id.et_ulangi_pin_sandi_baru)).getError().toString());

        // A wrong old PIN reaches the server and comes back as an error dialog.
        change(settings, "9999", "5555", "5555");
        assertEquals("PIN lama salah", waitForDialog("Error"));
        // With the right old PIN the change succeeds and the screen finishes.
        change(settings, "1234", "5555", "5555");
        waitFor(settings::isFinishing);

        // A fresh screen given the former PIN 1234 is refused, which shows the PIN is now 5555.
        change(open(), "1234", "7777", "7777");
        assertEquals("PIN lama salah", waitForDialog("Error"));
        assertFalse(urls.toString(), urls.toString().contains("5555"));
    }

    @Test
    public void passwordChangeIsWhatTheNextLoginNeeds() {
        PengaturanActivity settings = open();
        settings.findViewById(R.id.sp_ganti_pin_sandi).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view);
        // Item 1 of the mode dialog switches the screen to password mode, which relabels the
        // old-value field.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("Sandi lama", text(settings.findViewById(R.id.tv_pin_sandi_lama)));

        List<String> urls = recordUrls();
        change(settings, "rahasia", "baru123", "baru123");
        waitFor(settings::isFinishing);
        assertFalse(urls.toString(), urls.toString().contains("baru123"));

        // After the change the old password is refused and the new one leads to HomeActivity.
        login("budi", "rahasia");
        assertEquals("Username atau password salah", waitForDialog("Gagal"));
        Intent home = waitForStarted(login("budi", "baru123"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
