/*
 * Builds one slider page from its argument bundle. The text is set at once, while the picture is
 * requested by URL through AndroidNetworking and put into the image view when the bitmap arrives.
 */
package core.view.autoscrollviewpager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;

import core.view.R;

/**
 * One page of the auto-scrolling slider: the slide's text ("text") over its picture, fetched
 * from the "img" URL.
 */
public class AutoPagerFragment extends Fragment {

    /**
     * The bundle goes in as the fragment's arguments, so "text" and "img" are read again if the
     * system recreates the page.
     */
    public static AutoPagerFragment newInstance(Bundle args) {
        AutoPagerFragment fragment = new AutoPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_auto_pager, container, false);
        ((TextView) view.findViewById(R.id.slide_text)).setText(getArguments().getString("text"));
        // Final so the listener below can set the bitmap on this view once the request answers.
        final ImageView image = view.findViewById(R.id.slide_image);
        AndroidNetworking.get(getArguments().getString("img"))
                .build()
                .getAsBitmap(new BitmapRequestListener() {
                    @Override
                    public void onResponse(Bitmap response) {
                        image.setImageBitmap(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                    }
                });
        return view;
    }
}
