/*
 * Both animations come from one builder, which scales about the view's centre between 80% and full
 * size while fading, over 200 ms.
 */
package core.view.dialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The default show and hide animations of the dialogs: a short grow-and-fade in and its reverse.
 */
public class AnimationLoader {

    private static final long DURATION = 200;

    public static AnimationSet getInAnimation(Context context) {
        return create(0.8f, 1f, 0f, 1f);
    }

    public static AnimationSet getOutAnimation(Context context) {
        return create(1f, 0.8f, 1f, 0f);
    }

    private static AnimationSet create(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        // true makes the scale and the fade share one interpolator, so they move in step.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        // The end state is kept after the run, so the out animation leaves the view faded out at
        // 80% size.
        set.setFillAfter(true);
        return set;
    }
}
