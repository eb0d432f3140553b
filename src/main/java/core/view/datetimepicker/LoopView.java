/*
 * The wheel draws from three pieces of state: items, initPosition and totalScrollY. Drags change
 * totalScrollY on the main thread. Fling and easing steps run on the shared executor every 10 ms
 * and post messages to the handler. schedule cancels any pending step before it starts a new one,
 * so a wheel has at most one scheduled step. index wraps positions on a looping wheel, and drawing
 * skips positions outside the list.
 */
package core.view.datetimepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of strings whose centre row is the selected item. A drag moves it, a fling
 * runs on and slows down, then MTimer eases it onto an item and MessageHandler reports that item
 * to the LoopListener. totalScrollY counts the pixels scrolled from initPosition, growing
 * towards later items.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;
    // One thread runs the scroll steps of every wheel; each step hands its redraw to handler.
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    final Handler handler = new MessageHandler(this);
    /**
     * Full text height in px, descent minus the negative ascent; a row is this times
     * lineSpacingMultiplier, e.g. 42 px gives 84 px rows.
     */
    int maxTextHeight;
    float lineSpacingMultiplier = 2.0F;
    int totalScrollY;

    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScheduledFuture<?> future;
    private List<String> items = new ArrayList<>();
    private int initPosition;
    private boolean loop = true;
    private LoopListener listener;
    private float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setNotLoop() {
        loop = false;
    }

    /** The size is in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        Paint.FontMetricsInt metrics = centerPaint.getFontMetricsInt();
        maxTextHeight = metrics.descent - metrics.ascent;
        requestLayout();
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    public void setArrayList(List<String> list) {
        items = list;
        invalidate();
    }

    public void setInitPosition(int position) {
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    private int itemHeight() {
        return (int) (maxTextHeight * lineSpacingMultiplier);
    }

    private int index(int position) {
        // A looping wheel wraps both ways: with 10 items, -1 gives 9 and 12 gives 2, since
        // floorMod stays non-negative where % would not.
        return loop ? Math.floorMod(position, items.size()) : position;
    }

    /**
     * Synchronized with schedule because the fling step calls this from the executor thread.
     * cancel(false) lets a step already running finish instead of interrupting it.
     */
    synchronized void cancelFuture() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    private synchronized void schedule(Runnable step) {
        cancelFuture();
        future = EXECUTOR.scheduleWithFixedDelay(step, 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Eases the wheel onto the nearest item. */
    static void smoothScroll(LoopView loopView) {
        // The remainder keeps the sign of totalScrollY: with 84 px rows, 100 px hands MTimer 16
        // and -100 hands it -16.
        loopView.schedule(new MTimer(loopView, loopView.totalScrollY % loopView.itemHeight()));
    }

    /** Flings the wheel; velocityY is in pixels a second, positive towards earlier items. */
    void smoothScroll(final float velocityY) {
        schedule(new Runnable() {
            float velocity = velocityY;

            @Override
            public void run() {
                // Below 100 px a second the fling ends: the step unschedules itself and sends 2000
                // in place of 1000.
                if (Math.abs(velocity) < 100) {
                    cancelFuture();
                    handler.sendEmptyMessage(2000);
                    return;
                }
                // Each 10 ms step moves a hundredth of the velocity: 5000 px/s moves 50 px,
                // lowering totalScrollY towards earlier items.
                totalScrollY -= (int) (velocity / 100);
                // Speed falls 5% a step, so 5000 drops under 100 after 77 steps; reaching an end
                // of a non-looping wheel zeroes it, so the next step stops.
                velocity = keepInRange() ? 0 : velocity * 0.95F;
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /** Holds a non-looping wheel between its first and last item; true when it had to. */
    private boolean keepInRange() {
        // With initPosition 3, ten items and 84 px rows, the wheel may move from -252 px, the
        // first item, to 504 px, the last.
        int min = -initPosition * itemHeight();
        int max = (items.size() - 1 - initPosition) * itemHeight();
        if (loop || (totalScrollY >= min && totalScrollY <= max)) {
            return false;
        }
        totalScrollY = Math.max(min, Math.min(max, totalScrollY));
        return true;
    }

    void itemSelected() {
        if (listener != null) {
            // Whole rows moved from initPosition: with initPosition 3 and 168 px over 84 px rows,
            // the listener gets 5.
            listener.onItemSelect(index(initPosition + totalScrollY / itemHeight()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, towards later items. The cast drops the
                // fraction, and lastY moves by the same whole number so the rest carries over: 100
                // to 97.6 gives dy 2 and lastY 98.
                int dy = (int) (lastY - event.getY());
                lastY -= dy;
                totalScrollY += dy;
                keepInRange();
                invalidate();
                break;
            default:
                // Up or cancel: a fling eases at its end, a drag eases now.
                if (!flung) {
                    smoothScroll(this);
                }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                VISIBLE_ITEMS * itemHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        // floorDiv keeps offset between 0 and itemHeight - 1 even when scrolled back: -100 px over
        // 84 px rows gives shift -2 and offset 68.
        int shift = Math.floorDiv(totalScrollY, itemHeight);
        int offset = totalScrollY - shift * itemHeight;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // One extra row beyond each edge, rows -3 to 3, so rows sliding in or out during a scroll
        // still get drawn.
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int position = index(initPosition + shift + row);
            // Reached only on a non-looping wheel, for rows before the first item or after the
            // last.
            if (position < 0 || position >= items.size()) {
                continue;
            }
            float rowCenter = centerY + row * itemHeight - offset;
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2f ? centerPaint : outerPaint;
            canvas.drawText(items.get(position), getWidth() / 2f, rowCenter + baseline, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, outerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, outerPaint);
    }
}
