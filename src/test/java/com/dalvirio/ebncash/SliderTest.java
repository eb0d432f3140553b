/*
 * Checks the home screen's slider in both modes: online it shows the server's slides and saves
 * them to the local SliderData table; offline it builds its pages from that table. Tests share the
 * server and table, so the online tests fill the table first and then cut the connection. Each
 * opening builds a new home screen, whose slider is found by id.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dalvirio.ebncash.activity.HomeActivity;
import com.dalvirio.ebncash.model.SliderData;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SliderTest extends AppTestCase {

    /** Home is reached after login; its history tabs load for the member. */
    @Before
    public void login() {
        loggedIn("budi", "rahasia");
    }

    private static ViewPager openHomeSlider() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home.findViewById(R.id.home_slider);
    }

    @Test
    public void slidesShownAndSavedWhenOnline() {
        ViewPager slider = openHomeSlider();
        // The adapter and the first page's text view appear only after the slides are loaded.
        waitFor(() -> slider.getAdapter() != null && slider.findViewById(R.id.slide_text) != null);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals("Isi pulsa lebih hemat", text(slider.findViewById(R.id.slide_text)));
        ImageView image = slider.findViewById(R.id.slide_image);
        // The slide's picture arrives in a separate request, so the check waits for a decoded
        // bitmap.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

        waitFor(() -> SQLite.select().from(SliderData.class).queryList().size() == 2);
    }

    @Test
    public void slidesComeFromLocalTableWhenOffline() {
        ViewPager online = openHomeSlider();
        // An online opening fills the table before the connection is cut.
        waitFor(() -> SQLite.select().from(SliderData.class).queryList().size() == 2);

        goOffline();
        ViewPager offline = openHomeSlider();
        waitFor(() -> offline.getAdapter() != null);
        assertEquals(2, offline.getAdapter().getCount());
        // The second offline slide has the text saved from the server's second slide.
        assertEquals("Bayar tagihan tanpa antre",
                ((com.dalvirio.ebncash.adapter.AutoPagerAdapter) offline.getAdapter()).getList().get(1).getKeterangan());
    }

    @Test
    public void slideDroppedOnServerIsGoneOffline() {
        openHomeSlider();
        waitFor(() -> SQLite.select().from(SliderData.class).queryList().size() == 2);
        // The second slide is removed on the server, and the next online opening must drop it from
        // the table too.
        server.table("sliders").remove(1);
        ViewPager online = openHomeSlider();
        waitFor(() -> online.getAdapter() != null);
        // The table shrinking to one row shows the saved slides follow the server, not just grow.
        waitFor(() -> SQLite.select().from(SliderData.class).queryList().size() == 1);

        goOffline();
        ViewPager offline = openHomeSlider();
        waitFor(() -> offline.getAdapter() != null);
        assertEquals(1, offline.getAdapter().getCount());
    }

    @Test
    public void offlineWithEmptyTableReportsFailure() {
        goOffline();
        ViewPager slider = openHomeSlider();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Internet offline", ShadowToast.getTextOfLatestToast());
        // With no saved slides and no connection, the slider gets no adapter at all.
        assertEquals(null, slider.getAdapter());
    }
}
