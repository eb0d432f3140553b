/*
 * Runs LoopView updates on the handler's thread: 1000 redraws the view, 2000 calls the static
 * LoopView.smoothScroll, 3000 calls itemSelected, and other codes do nothing here.
 */
package core.view.datetimepicker;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{

    MessageHandler(LoopView loopView)
    {
        super();
        this.loopView = loopView;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 1000)
            loopView.invalidate();
        if(message.what == 2000)
            LoopView.smoothScroll(loopView);
        else
        if(message.what == 3000)
            loopView.itemSelected();
        super.handleMessage(message);
    }

    final LoopView loopView;
}
