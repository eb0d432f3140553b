/*
 * Forwards touch gestures to a LoopView: a press calls its cancelFuture and a fling passes the
 * vertical fling velocity to its smoothScroll, and both handlers return true so the gesture is
 * consumed.
 */
package core.view.datetimepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener
{

    LoopViewGestureListener(LoopView loopView)
    {
        super();
        this.loopView = loopView;
    }

    public final boolean onDown(MotionEvent event)
    {
        loopView.cancelFuture();
        return true;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        loopView.smoothScroll(velocityY);
        return true;
    }

    final LoopView loopView;
}
