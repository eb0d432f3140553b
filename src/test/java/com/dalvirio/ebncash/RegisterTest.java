/*
 * Drives the registration, confirmation-code and password-reset screens under Robolectric against
 * the base class's test server, and asserts what each screen shows, saves and starts. The form
 * helper fills every field, runs the serial and sponsor checks and picks a package, so a test
 * starts where only the sign-up click is left. Codes and new passwords are never guessed: they are
 * read from the last SMS the server sent to a number, and that text is fed to the next screen.
 * Each click first runs the main looper's pending work, so results already delivered take effect
 * before the next press.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.dalvirio.ebncash.activity.HomeActivity;
import com.dalvirio.ebncash.activity.RegisterActivity;
import com.dalvirio.ebncash.activity.RegisterConfirmationActivity;
import com.dalvirio.ebncash.activity.ResetPasswordActivity;
import com.dalvirio.ebncash.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterTest extends AppTestCase {

    /** Clicks once the previous click's debounce has been cleared on the main looper. */
    private static void click(Activity activity, int id) {
        // Network results in this app arrive as tasks posted to the main looper, so idling here
        // also applies any answer already received before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Gives null rather than an empty string when the field has no error, which lets tests use
     * assertNull for a field that passed.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Types into a checked field and waits, past the 700 ms pause, for the check's answer. */
    private static String check(Activity activity, int id, String value, int result) {
        type(activity, id, value);
        // The main looper is paused, so its clock is moved forward by hand; delayed tasks due
        // within those 700 ms run now, including the one that starts the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        TextView answer = activity.findViewById(result);
        // While the check is pending the answer field shows a text starting with "Mengecek"; the
        // wait ends when the server's answer replaces it, and that answer is returned.
        waitFor(() -> !text(answer).startsWith("Mengecek"));
        return text(answer);
    }

    /**
     * The row list fills asynchronously, so the click waits for all three rows; position 1 is the
     * row the first test expects to show as "Gold".
     */
    private static void pickPaket(Activity activity, int position) {
        click(activity, R.id.sp_pilihan_paket);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.getAdapter().getView(position, null, list).performClick();
    }

    /**
     * Password and repeat are always the same "andi1234", so only username, serial and sponsor
     * vary between callers. Serial and sponsor go through check, so their answers are in place
     * before any sign-up click.
     */
    private static RegisterActivity form(String username, String serial, String sponsor) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_username, username);
        type(activity, R.id.et_password, "andi1234");
        type(activity, R.id.et_ulangi_password, "andi1234");
        type(activity, R.id.et_nama, "Andi Wijaya");
        type(activity, R.id.et_no_hp, "085711112222");
        type(activity, R.id.et_email, "andi@mail.test");
        type(activity, R.id.et_kota, "Bogor");
        check(activity, R.id.et_kode_aktivasi, serial, R.id.tv_check_serial);
        check(activity, R.id.et_sponsor, sponsor, R.id.tv_check_sponsor);
        pickPaket(activity, 1);
        return activity;
    }

    /**
     * For an SMS containing "Kode konfirmasi 482913" this gives "482913"; with no match, find
     * returns false and group throws IllegalStateException.
     */
    private static String code(String sms) {
        Matcher m = Pattern.compile("Kode konfirmasi (\\d+)").matcher(sms);
        m.find();
        return m.group(1);
    }

    private static void confirm(RegisterConfirmationActivity activity, String code) {
        type(activity, R.id.et_kode, code);
        click(activity, R.id.btn_kirim);
    }

    @Test
    public void signUpConfirmsIssuedCodeAndTheMemberLogsIn() {
        RegisterActivity register = form("andi", "SN-1001", "budi");
        assertEquals("Gold", text(register.findViewById(R.id.sp_pilihan_paket)));
        // Recording starts just before the sign-up click, so the check below covers the requests
        // that click makes and finds the password in none of the recorded URLs.
        List<String> urls = recordUrls();
        click(register, R.id.sign_up_button);

        Intent next = waitForStarted(register);
        assertEquals(RegisterConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
        assertFalse(urls.toString(), urls.toString().contains("andi1234"));
        // The confirmation screen is opened with only the intent, and the resend test seeds this
        // same preference, so the phone number reaches that screen through preferences.
        assertEquals("085711112222", AppPreferences.getNumberPhone(RuntimeEnvironment.getApplication()));
        RegisterConfirmationActivity confirmation = Robolectric.buildActivity(RegisterConfirmationActivity.class, next).setup().get();
        // The code comes from the SMS the server sent to the number just registered, so the test
        // does not depend on how codes are made.
        confirm(confirmation, code(server.lastSms("085711112222")));
        waitFor(confirmation::isFinishing);

        // Logging in with the new account is the proof that confirmation completed.
        Intent home = waitForStarted(login("andi", "andi1234"));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void refusedSerialSponsorAndTakenUsername() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The same field is checked twice in a row; each check waits for its own answer, so the
        // second assertion sees only the second serial's result.
        assertEquals("Kode aktivasi sudah digunakan", check(register, R.id.et_kode_aktivasi, "SN-0999", R.id.tv_check_serial));
        assertEquals("Kode aktivasi tidak ditemukan", check(register, R.id.et_kode_aktivasi, "SN-7777", R.id.tv_check_serial));
        assertEquals("Sponsor tidak ditemukan", check(register, R.id.et_sponsor, "joko", R.id.tv_check_sponsor));

        // Sponsor "joko" was just reported as not found, so sign-up stops with an error on the
        // sponsor field.
        register = form("andi", "SN-1001", "joko");
        click(register, R.id.sign_up_button);
        assertEquals("Sponsor tidak valid !", error(register, R.id.et_sponsor));

        // the server checks the user name itself, after the screen's checks pass
        register = form("budi", "SN-1002", "sari");
        click(register, R.id.sign_up_button);
        assertEquals("Username sudah digunakan", waitForDialog("Gagal"));
        // Neither refused sign-up may move on to the confirmation screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void validationErrorsComeInOrderBeforeAnyRequest() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.sign_up_button);
        assertEquals("Harus diisi !", error(register, R.id.et_username));

        for (int id : new int[]{R.id.et_username, R.id.et_password, R.id.et_nama, R.id.et_no_hp,
                R.id.et_email, R.id.et_kota, R.id.et_kode_aktivasi, R.id.et_sponsor}) {
            type(register, id, "x1234");
        }
        type(register, R.id.et_ulangi_password, "y1234");
        click(register, R.id.sign_up_button);
        assertEquals("Silahkan pilih paket", error(register, R.id.sp_pilihan_paket));

        pickPaket(register, 0);
        click(register, R.id.sign_up_button);
        assertEquals("Password harus sama !", error(register, R.id.et_ulangi_password));

        type(register, R.id.et_ulangi_password, "x1234");
        click(register, R.id.sign_up_button);
        assertEquals("Kode aktivasi tidak valid !", error(register, R.id.et_kode_aktivasi));
        // None of the refused attempts started another screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void resendSendsNewCodeAndOnlyThatCodeConfirms() {
        // The screen is opened without a registration before it, so the number it reads from
        // preferences is seeded here.
        AppPreferences.saveNumberPhone(RuntimeEnvironment.getApplication(), "085600001111");
        RegisterConfirmationActivity confirmation = Robolectric.buildActivity(RegisterConfirmationActivity.class).setup().get();
        click(confirmation, R.id.tv_kirim_ulang_kode);
        TextView timer = confirmation.findViewById(R.id.tv_timer);
        waitFor(() -> !text(timer).equals("0:00"));
        // The countdown restarts at 10:00; "9:5" is also accepted because a second may pass before
        // the assertion.
        assertTrue(text(timer).equals("10:00") || text(timer).startsWith("9:5"));

        // the seeded code was replaced by the one just sent
        confirm(confirmation, "482913");
        waitFor(() -> text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text_message))
                .equals("Kode konfirmasi salah"));
        // Only the code from the latest SMS to this number is accepted.
        confirm(confirmation, code(server.lastSms("085600001111")));
        waitFor(confirmation::isFinishing);
    }

    @Test
    public void resetLeftWhileRunningAnswersNothing() {
        // The controller is kept, not just the activity, so the screen's lifecycle can be ended
        // while the request is still running.
        ActivityController<ResetPasswordActivity> screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup();
        type(screen.get(), R.id.userid, "budi");
        type(screen.get(), R.id.no_hp, "0812-3456-7890");
        click(screen.get(), R.id.btn_reset);
        // The screen is destroyed while its reset request is in flight.
        screen.pause().stop().destroy();
        // The request leaves the running list in the same main-looper task that delivers its
        // answer, so once this is false the answer has been handled.
        waitFor(() -> !AndroidNetworking.isRequestRunning("reset_password"));
        // The waiting dialog still shows its first text, so the late answer changed nothing on the
        // destroyed screen.
        assertEquals("Harap tunggu", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text_message)));
    }

    @Test
    public void resetSendsNewPasswordThatLogsIn() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.userid, "budi");
        type(reset, R.id.no_hp, "082198765432");
        click(reset, R.id.btn_reset);
        // Username "budi" with a phone number that is not his is refused.
        assertEquals("User ID atau nomor HP salah", waitForDialog("Gagal"));

        type(reset, R.id.no_hp, "0812-3456-7890");
        click(reset, R.id.btn_reset);
        waitForDialog("Berhasil");
        // The number was typed with dashes, yet the SMS is found under the digits alone; the text
        // after its prefix is the new password.
        String password = server.lastSms("081234567890").replace("Password baru anda ", "");

        login("budi", "rahasia");
        // The old password "rahasia" stops working once the reset succeeds.
        assertEquals("Username atau password salah", waitForDialog("Gagal"));
        Intent home = waitForStarted(login("budi", password));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
