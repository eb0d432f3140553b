/*
 * Checks the home screen's history pager against the stub server. makeHistory records five
 * transactions for budi through direct HTTP calls. tab then selects a pager page, waits for that
 * page's RecyclerView to get an adapter, and lays the list out so its rows exist as children. The
 * tests check three things: each tab holds one row whose detail screen shows the same product and
 * a status; a date range with no rows empties the list; and an unknown transaction id ends in a
 * failure dialog. Each test logs in as budi first.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvirio.ebncash.activity.DetailTrxActivity;
import com.dalvirio.ebncash.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

public class HistoryTest extends AppTestCase {

    /** Calls the stub server as another client would, e.g. a purchase made on another phone. */
    private void call(String script) throws Exception {
        // Reading the whole body means the stub has answered before the next script is called, so
        // the rows exist when the activity loads.
        try (InputStream in = new URL(server.baseUrl() + "/api/" + script).openStream()) {
            in.readAllBytes();
        }
    }

    /** One row of each kind for budi: two purchases, a bill, a deposit and a transfer. */
    private void makeHistory() throws Exception {
        // The call order differs from the tab order: the tests' arrays put the deposit at position
        // 1 and the aksi=5 purchase at position 3.
        call("proses.php?userid=budi&aksi=1&token=1234&kodetrx=S10&hp=081299998888");
        call("proses.php?userid=budi&aksi=5&token=1234&kodetrx=FF70&hp=081299998888");
        call("proses.php?userid=budi&aksi=3&token=1234&kode=PDAM&nokontrak=7700123&hp=081299998888");
        call("deposit.php?userid=budi&aksi=2&token=1234&nominal=100000&bank=BCA&berita=isi");
        call("saldo.php?userid=budi&aksi=2&token=1234&tujuan=sari&nominal=25000");
    }

    /** The list of the history tab at this position, once it has loaded. */
    private static RecyclerView tab(ViewPager pager, int position) {
        pager.setCurrentItem(position);
        // FragmentPagerAdapter.instantiateItem returns the fragment already attached for that
        // position if there is one, so this is the page the pager shows.
        Fragment tab = (Fragment) ((FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
        waitFor(() -> tab.getView() != null && ((RecyclerView) tab.getView().findViewById(R.id.rv_history)).getAdapter() != null);
        RecyclerView list = tab.getView().findViewById(R.id.rv_history);
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void eachTabListsItsKindAndOpensItsDetail() throws Exception {
        loggedIn("budi", "rahasia");
        makeHistory();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.home_history);
        // Both arrays are indexed by tab position; only the deposit is expected with the status
        // "waiting".
        String[] produk = {"Telkomsel 10.000", "Deposit Rp 100000", "Tagihan PDAM 7700123", "70 Diamonds", "Transfer ke sari"};
        String[] status = {"Sukses", "waiting", "Sukses", "Sukses", "Sukses"};
        for (int i = 0; i < produk.length; i++) {
            RecyclerView list = tab(pager, i);
            assertEquals(pager.getAdapter().getPageTitle(i).toString(), 1, list.getAdapter().getItemCount());
            // The row text carries a leading space, so the expectation prepends one.
            assertEquals(" " + produk[i], text(list.getChildAt(0).findViewById(R.id.produk)));

            click(list.getChildAt(0).findViewById(R.id.view_detail));
            // Robolectric records the started intent instead of launching it, so the test builds
            // DetailTrxActivity from that intent itself.
            Intent detail = shadowOf(home).getNextStartedActivity();
            DetailTrxActivity trx = Robolectric.buildActivity(DetailTrxActivity.class, detail).setup().get();
            String shown = " " + produk[i];
            // The detail screen fills in after its load, so the product text is awaited before the
            // status is read.
            waitFor(() -> text(trx.findViewById(R.id.detail_produk)).equals(shown));
            assertEquals(" " + status[i], text(trx.findViewById(R.id.detail_status)));
        }
    }

    @Test
    public void rangeWithoutRowsGivesEmptyList() throws Exception {
        loggedIn("budi", "rahasia");
        makeHistory();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = tab(home.findViewById(R.id.home_history), 0);
        // Baseline before any range is set: the first tab holds its one row.
        assertEquals(1, list.getAdapter().getItemCount());

        // Both the start and end pickers get the same date, so the range is the single day
        // 2020-01-01; month 0 is January in DatePicker.
        for (int id : new int[]{R.id.pilih_tanggal_mulai, R.id.pilih_tanggal_sampai}) {
            click(((View) list.getParent()).findViewById(id));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2020, 0, 1);
            click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The end field shows the picked date as text after the positive button.
        assertEquals("1 01 2020", text(((View) list.getParent()).findViewById(R.id.pilih_tanggal_sampai)));
    }

    @Test
    public void unknownTransactionReportedAsFailure() {
        loggedIn("budi", "rahasia");
        // No history was created in this test, so id 999 matches nothing.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), DetailTrxActivity.class)
                .putExtra("trx", "tagihan").putExtra("history_id", "999");
        Robolectric.buildActivity(DetailTrxActivity.class, detail).setup();
        assertEquals("Transaksi tidak ditemukan", waitForDialog("Gagal"));
    }
}
