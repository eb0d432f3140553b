/*
 * Timer task that, over repeated runs, moves a LoopView's totalScrollY onto the nearest item
 * boundary, moving a tenth of the remaining distance each run, at least one pixel, and posting
 * 1000 to redraw, then posting 3000 once nothing remains.
 */
package core.view.datetimepicker;

import java.util.TimerTask;

final class MTimer extends TimerTask
{

    MTimer(LoopView loopView, int offset)
    {
        super();
        this.loopView = loopView;
        realTotalOffset = Integer.MAX_VALUE;
        realOffset = 0;
        this.offset = offset;
    }

    public final void run()
    {
        if(realTotalOffset == Integer.MAX_VALUE)
        {
            float itemHeight = loopView.maxTextHeight * loopView.lineSpacingMultiplier;
            // The sentinel makes this run once per task. Example: item height 40 and offset -15
            // give 25, which is over 20, so the target is +15; offset 15 gives a target of -15.
            offset = (int)((offset + itemHeight) % itemHeight);
            if(offset > itemHeight / 2.0F)
                realTotalOffset = (int)(itemHeight - offset);
            else
                realTotalOffset = -offset;
        }
        realOffset = (int)(0.1F * realTotalOffset);
        // always move at least one pixel towards the target
        if(realOffset == 0)
        {
            if(realTotalOffset < 0)
                realOffset = -1;
            else
                realOffset = 1;
        }
        // The step never exceeds what remains, so the remainder reaches exactly zero.
        if(Math.abs(realTotalOffset) <= 0)
        {
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(3000);
        } else
        {
            loopView.totalScrollY = loopView.totalScrollY + realOffset;
            loopView.handler.sendEmptyMessage(1000);
            realTotalOffset = realTotalOffset - realOffset;
        }
    }

    final LoopView loopView;
    int offset;
    int realOffset;
    int realTotalOffset;
}
