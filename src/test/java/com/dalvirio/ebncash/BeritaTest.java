/*
 * Logs in against the stub server, opens the news screen from the home menu and checks its two
 * items. Opening a row counts one view, both on screen and on the server, while closing it counts
 * nothing.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvirio.ebncash.activity.BeritaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BeritaTest extends AppTestCase {

    /** Lays the list out and gives the row of the item at this position. */
    private static View row(RecyclerView list, int position) {
        // Under Robolectric the list creates no rows until it is measured and laid out, so each
        // lookup lays it out again first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int serverHits(int index) {
        // Reads the stored hit count of the news item at this index straight from the stub
        // server's "berita" table.
        return server.table("berita").get(index).getAsJsonObject().get("hits").getAsInt();
    }

    @Test
    public void newsListedFromHomeMenuAndOpeningAnItemCountsTheView() {
        loggedIn("budi", "rahasia");
        Intent next = openFromMenu("Berita");
        assertEquals(BeritaActivity.class.getName(), next.getComponent().getClassName());

        BeritaActivity berita = Robolectric.buildActivity(BeritaActivity.class, next).setup().get();
        RecyclerView list = berita.findViewById(R.id.rv_berita);
        // Waits for the adapter, which the list gets only once the news has come back from the
        // network.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("Jadwal pemeliharaan server", text(second.findViewById(R.id.title_berita)));
        assertEquals("4X dilihat", text(second.findViewById(R.id.hits_berita)));
        assertEquals(View.GONE, second.findViewById(R.id.isi_berita_layout).getVisibility());

        click(second);
        View opened = row(list, 1);
        assertEquals("5X dilihat", text(opened.findViewById(R.id.hits_berita)));
        assertEquals(View.VISIBLE, opened.findViewById(R.id.isi_berita_layout).getVisibility());
        // The screen shows the new count at once, but the server's copy changes only when its
        // request completes, so the test waits; the first item keeps its 12.
        waitFor(() -> serverHits(1) == 5);
        assertEquals(12, serverHits(0));

        // Closing it again is no new view.
        click(opened);
        View closed = row(list, 1);
        assertEquals("5X dilihat", text(closed.findViewById(R.id.hits_berita)));
        assertEquals(View.GONE, closed.findViewById(R.id.isi_berita_layout).getVisibility());
    }
}
