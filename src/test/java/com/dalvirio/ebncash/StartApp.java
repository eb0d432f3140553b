/*
 * Starts the test server and the login screen under Robolectric and prints the visible view tree,
 * one view per line, indented by depth. Text views show their text or hint; other views are
 * printed only when they have an id.
 */
package com.dalvirio.ebncash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvirio.ebncash.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The app's start: the stub server, then the launcher activity under Robolectric, printing what
 * its screen shows. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stub server at " + StubServer.shared().baseUrl());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A view without an id, which has a non-positive id, gets a blank id field.
        String id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The text is shown quoted when present, else the hint, else nothing.
            String shown = text.getText().length() > 0 ? "\"" + text.getText() + "\""
                    : text.getHint() != null ? "hint \"" + text.getHint() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + shown);
        } else if (!id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces to the indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
