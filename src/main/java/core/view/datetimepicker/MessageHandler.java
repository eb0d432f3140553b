package core.view.datetimepicker;

import android.os.Handler;
import android.os.Message;

/**
 * Message codes: 1000 redraws, 2000 starts a smooth scroll, 3000 reports the selected item.
 */
final class MessageHandler extends Handler
{

    MessageHandler(LoopView loopview)
    {
        super();
        this.loopview = loopview;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 1000)
            loopview.invalidate();
        if(message.what == 2000)
            LoopView.smoothScroll(loopview);
        else
        if(message.what == 3000)
            loopview.itemSelected();
        super.handleMessage(message);
    }

    final LoopView loopview;
}
