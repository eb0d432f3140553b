/*
 * Drives LoginActivity through the shared login helper and checks what follows: the next started
 * activity, the User row read back through UserHelper, and error text on fields or in dialogs.
 * savedUser opens the helper, reads one user and closes it again; the tests expect it to give null
 * when no login succeeded or after logout. The logout test records request URLs to check that the
 * logout call was made and that the password is absent from all of them.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalvirio.ebncash.activity.HomeActivity;
import com.dalvirio.ebncash.activity.LoginActivity;
import com.dalvirio.ebncash.db.user.helper.UserHelper;
import com.dalvirio.ebncash.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class LoginTest extends AppTestCase {

    /**
     * The helper is opened and closed around the single read, so each check sees the stored state
     * at that moment.
     */
    private static User savedUser() {
        UserHelper helper = new UserHelper(RuntimeEnvironment.getApplication()).open();
        User user = helper.getUser();
        helper.close();
        return user;
    }

    @Test
    public void memberLogsInAndReachesHome() {
        LoginActivity login = login("budi", "rahasia");

        // A successful login must start HomeActivity, and the stored user keeps the balance as the
        // string "500000".
        Intent next = waitForStarted(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        User user = savedUser();
        assertEquals("budi", user.getUsername());
        assertEquals("Budi Santoso", user.getNama());
        assertEquals("500000", user.getSaldo());

        // The home screen is built from the intent that login produced and shows the stored name.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("Budi Santoso", text(home.findViewById(R.id.home_nama)));
    }

    @Test
    public void refusedLoginShowsErrorAndResetLinkFromSecondFailure() {
        LoginActivity login = login("budi", "salah1");
        assertEquals("Username atau password salah", waitForDialog("Gagal"));
        View reset = login.findViewById(R.id.l_reset);
        // After the first refusal the reset link is still hidden and no user is stored.
        assertEquals(View.GONE, reset.getVisibility());
        assertNull(savedUser());

        // A second click with the same wrong password is the second failure, which must reveal the
        // reset link.
        login.findViewById(R.id.sign_in_button).performClick();
        waitFor(() -> reset.getVisibility() == View.VISIBLE);
        // Neither refused attempt starts an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void fieldErrorsComeBeforeAnyRequest() {
        LoginActivity login = login("", "rahasia");
        EditText email = login.findViewById(R.id.email);
        EditText password = login.findViewById(R.id.password);
        // The empty username is flagged on the email field by the submit inside login, with no
        // separate click.
        assertEquals("Username tidak boleh kosong !", email.getError().toString());

        type(login, R.id.email, "budi");
        type(login, R.id.password, "");
        waitFor(() -> true);
        login.findViewById(R.id.sign_in_button).performClick();
        assertEquals("Password tidak boleh kosong !", password.getError().toString());

        type(login, R.id.password, "abc");
        waitFor(() -> true);
        login.findViewById(R.id.sign_in_button).performClick();
        // "abc" has three characters, one under the four-character minimum.
        assertEquals("Password minimal 4 karakter !", password.getError().toString());
        // None of the three invalid attempts starts an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutFromHomeDeletesSessionAndReturnsToLogin() {
        // Recording starts before login so that the logout request made later is captured.
        List<String> urls = recordUrls();
        Intent next = waitForStarted(login("budi", "rahasia"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();

        home.findViewById(R.id.btn_logout).performClick();

        Intent back = waitForStarted(home);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertNull(savedUser());
        // the password goes in the request body, never in an address that logs keep
        assertTrue(urls.toString(), urls.toString().contains("logout.php"));
        assertFalse(urls.toString(), urls.toString().contains("rahasia"));
    }
}
