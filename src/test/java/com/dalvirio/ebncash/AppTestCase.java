package com.dalvirio.ebncash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.androidnetworking.common.ANRequest;
import com.dalvirio.ebncash.activity.HomeActivity;
import com.dalvirio.ebncash.activity.LoginActivity;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.db.user.helper.DatabaseHelper;
import com.dalvirio.ebncash.source.LocalDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * Runs the app's screens under Robolectric against the stub server, which starts once per run
 * and is brought back to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // One server serves the whole run. reset restores its seed data, so tests do not see each
        // other's writes.
        server = StubServer.shared();
        server.reset();
        // The app's singletons outlive a test; each test starts from a new process's state.
        clear(DatabaseHelper.class, "instance");
        clear(LocalDataSource.class, "localDataSource");
        // FileProvider caches its path setup per authority in a static map; clearing it makes each
        // test read the paths anew.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // Each test starts with no member logged in.
        SessionManager.getInstance().setUser(null);
    }

    /**
     * ButterKnife's click debounce is one static flag that a task on the main looper sets again;
     * left pending, it would swallow the next test's first click.
     */
    @After
    public void clearClickDebounce() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field singleton = type.getDeclaredField(field);
        singleton.setAccessible(true);
        // The target is null because the fields are static.
        singleton.set(null, null);
    }

    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtil.isNetworkAvailable reads false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main thread until the condition holds; the network answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Idling delivers the callbacks the network threads have posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets the network threads run between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs work posted together with whatever made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the address of each request the app sends from now on. */
    protected static List<String> recordUrls() {
        // Synchronized because the interceptor adds from network threads while the test reads.
        List<String> urls = Collections.synchronizedList(new ArrayList<>());
        // This client serves every later request, in later tests too, until it is replaced.
        ANRequest.setClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
        return urls;
    }

    /** Waits for the activity to start another screen and gives its intent. */
    protected static Intent waitForStarted(Activity activity) {
        // peek leaves the intent queued, and get then takes it off.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until a dialog with this title shows, and gives its message. */
    protected static String waitForDialog(String title) {
        // Only the latest dialog is checked; an older dialog with the same title does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title))));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text_message);
        // Null for a dialog without a message view.
        return message == null ? null : text(message);
    }

    protected static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Runs what is due on the main thread, so a debounced button takes the next click. */
    protected static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list dialog with this title and picks the first row starting with the text. */
    protected static void pick(String title, String row) {
        waitForDialog(title);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view);
        // getView makes a fresh row that is clicked directly. Only a listener the adapter puts on
        // the row fires, not the list's item click.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(row)) {
                click(list.getAdapter().getView(i, null, list));
                return;
            }
        }
        throw new AssertionError("no row " + row + " in " + title);
    }

    /** Presses the positive button of the dialog showing now. */
    protected static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positif));
    }

    /** Taps the home menu's entry with this title and gives the intent of the screen it starts. */
    protected static Intent openFromMenu(String title) {
        // Each call builds a new HomeActivity, apart from any started by a login.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.home_menu);
        // The menu's rows exist only once it is measured and laid out, so the test does both by
        // hand on a 1000×2000 area.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 2000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (title.equals(text(menu.getChildAt(i).findViewById(R.id.title_menu)))) {
                click(menu.getChildAt(i));
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Logs the member in and waits until the session is saved and HomeActivity is started. */
    protected static Intent loggedIn(String username, String password) {
        return waitForStarted(login(username, password));
    }

    /** Logs the member in through the login screen and gives it, HomeActivity's start pending. */
    protected static LoginActivity login(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.email, username);
        type(activity, R.id.password, password);
        // A bare performClick, not click(), leaves the looper alone, so the login's result is
        // still pending on return.
        activity.findViewById(R.id.sign_in_button).performClick();
        return activity;
    }
}
