package com.dalvirio.ebncash;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import core.view.dialog.DialogDatePicker;

public class DatePickerTest extends AppTestCase {

    private final int[] picked = new int[3];
    private DialogDatePicker dialog;

    /** Drags the wheel by this many rows (up, to later items, when positive) and lets go without a fling. */
    private static void drag(View wheel, int rows) {
        float rowHeight = wheel.getHeight() / 5f; // a LoopView shows five rows
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The move scrolls the wheel by rows × row height; DOWN alone does not.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, y - rows * rowHeight, 0));
        // A second move at the same point 800 ms later leaves no speed for a fling on release.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_MOVE, 10, y - rows * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, y - rows * rowHeight, 0));
    }

    /** Presses OK until the date it hands back begins with these values: year, month, day. */
    private void pressOkUntil(int... date) {
        try {
            waitFor(() -> {
                // Scroll steps run on the executor thread, so OK is pressed again until the wheels
                // have settled.
                dialog.findViewById(R.id.dialog_positif).performClick();
                return Arrays.equals(Arrays.copyOf(picked, date.length), date);
            });
        } catch (AssertionError timedOut) {
            // On time-out, one last comparison fails with both dates in its message.
            assertArrayEquals(date, Arrays.copyOf(picked, date.length));
        }
    }

    @Test
    public void pickedDateComesBackAndDayWheelFollowsMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new DialogDatePicker(activity).setPositiveListener((dateDialog, year, month, day) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day;
        });
        dialog.show();
        waitFor(() -> dialog.findViewById(R.id.picker_day).getHeight() > 0);

        // Drags far past the end. The check below expects the year and month wheels to stop at
        // 1900 and 1.
        drag(dialog.findViewById(R.id.picker_year), -500);
        drag(dialog.findViewById(R.id.picker_month), -20);
        pressOkUntil(1900, 1);
        // Forty rows up runs past the last day and stops at 31.
        drag(dialog.findViewById(R.id.picker_day), 40);
        pressOkUntil(1900, 1, 31);

        // 1900 is no leap year: February's 28 days take over from day 31.
        drag(dialog.findViewById(R.id.picker_month), 1);
        pressOkUntil(1900, 2, 28);
    }
}
