/*
 * Gives the display's size in pixels, width as x and height as y, from the resources' display
 * metrics.
 */
package core.view.utilities;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen measures used to size the dialogs.
 */
public class DisplayUtil {

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
