/*
 * Shows a full-screen preview of a bitmap that grows out of a thumbnail ImageView, drawn over the
 * activity's content view. build inflates the inflate_preview overlay, attaches it to the content
 * root and makes a tap on it close the preview; show needs build to have run first. show records
 * the thumbnail's screen position and size, and once the preview is laid out it scales and moves
 * it from the thumbnail's bounds to its own over 300 ms, then fades out the progress bar.
 * exitPreview fades the overlay and hides the image, and isPreviewShow tells which of show or
 * exitPreview ran last.
 */
package core.view.dialog;

import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import core.view.R;

public class ImagePreview {

    private ImageView imageView;
    private ImageView preview;
    private View overlay;
    private ProgressBar progressBar;

    /**
     * Screen bounds of the thumbnail, captured in show.
     */
    private int left, top, width, height;
    /**
     * Thumbnail size divided by preview size, the starting scale of the enter animation.
     */
    private float widthScale, heightScale;

    private AppCompatActivity context;
    private Bitmap bitmap;
    private ViewGroup root;

    private boolean previewShow;

    private final TimeInterpolator decelerator = new DecelerateInterpolator();
    /**
     * Offset from the preview's screen position to the thumbnail's, the starting translation.
     */
    private int leftDelta = 0;
    private int topDelta = 0;
    private int[] fotoPosition;
    private Uri uriFoto;

    public ImagePreview(AppCompatActivity context) {
        this.context = context;
    }

    /**
     * Can be called again on the same instance; root from the earlier call is what lets the old
     * overlay be removed.
     */
    public ImagePreview build(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;

        // The overlay of an earlier build comes off before the new one goes on.
        if (overlay != null) {
            root.removeView(overlay);
        }
        overlay = LayoutInflater.from(context).inflate(R.layout.inflate_preview, null);
        ViewGroup.LayoutParams overlayLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        root = context.getWindow().getDecorView().findViewById(android.R.id.content);
        overlay.setLayoutParams(overlayLayoutParams);

        preview = overlay.findViewById(R.id.preview_image);
        progressBar = overlay.findViewById(R.id.progress_preview);

        // The overlay is attached here, before show(), in place of any earlier one.
        root.addView(overlay);

        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPreview();
            }
        });
        return this;
    }

    public void show() {
        Log.i("ImagePreview", "show");
        previewShow = true;
        // After a tap closed it, the overlay is gone and faded out, so it fades back in.
        showView(overlay, true);
        showView(preview, false);
        preview.setImageBitmap(bitmap);

        fotoPosition = new int[2];
        // Screen coordinates, so they compare with the preview's own getLocationOnScreen in
        // calculatePosition.
        imageView.getLocationOnScreen(fotoPosition);
        left = fotoPosition[0];
        top = fotoPosition[1];
        width = imageView.getWidth();
        height = imageView.getHeight();

        // The preview's size and position are only known after layout, so the work waits for the
        // next draw; removing the listener first makes it run once per show.
        preview.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        preview.getViewTreeObserver().removeOnPreDrawListener(this);
                        calculatePosition();
                        return true;
                    }
                }
        );
    }

    private void calculatePosition() {
        int[] screenLocation = new int[2];
        preview.getLocationOnScreen(screenLocation);
        // Example: thumbnail at (40, 300) sized 200 by 150 and preview at (0, 100) sized 1000 by
        // 750 give deltas 40 and 200 and both scales 0.2.
        leftDelta = left - screenLocation[0];
        topDelta = top - screenLocation[1];

        // Scale factors to make the large version the same size as the thumbnail
        widthScale = (float) width / preview.getWidth();
        heightScale = (float) height / preview.getHeight();
        runEnterAnim();
    }

    private void runEnterAnim() {
        // A top-left pivot makes scaling and translation line up the preview's top-left corner
        // with the thumbnail's.
        preview.setPivotX(0);
        preview.setPivotY(0);
        preview.setScaleX(widthScale);
        preview.setScaleY(heightScale);
        preview.setTranslationX(leftDelta);
        preview.setTranslationY(topDelta);
        preview.animate()
                .setDuration(300)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .setInterpolator(decelerator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar fades out only after the image has finished growing.
                        hideView(progressBar, true);
                    }
                });
    }

    public void exitPreview() {
        previewShow = false;
        hideView(overlay, true);
        hideView(preview, false);
    }

    private void showView(View view, boolean withAlpha) {
        // Only a GONE view changes, so a view that is already visible keeps its alpha.
        if (view != null && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            if (withAlpha) {
                view.animate().alpha(1).setDuration(200).start();
            }
        }
    }

    /**
     * Views that are not VISIBLE are left as they are. With a fade, the view turns GONE 200 ms
     * later through a Handler on the current thread's looper.
     */
    private void hideView(final View view, boolean withAlpha) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (withAlpha) {
                view.animate().alpha(0).setDuration(200).start();
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                }, 200);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True after show, false after exitPreview or a tap on the overlay.
     */
    public boolean isPreviewShow() {
        return previewShow;
    }
}
