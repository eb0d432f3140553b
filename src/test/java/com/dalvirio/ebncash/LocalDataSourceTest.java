/*
 * Checks that product types saved through LocalDataSource under a category come back from that
 * category's read call. Two pulsa types and one game type are saved, and the test waits until the
 * ProdukJenis table holds three rows. Both categories are then read with callbacks that collect
 * product names, or the failure message, into lists. The test waits until both lists are non-empty
 * and compares them with the saved names in saved order.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;

import com.dalvirio.ebncash.db.AppDatabase;
import com.dalvirio.ebncash.model.DataGame;
import com.dalvirio.ebncash.model.DataPulsa;
import com.dalvirio.ebncash.model.ProdukJenis;
import com.dalvirio.ebncash.source.DataSource;
import com.dalvirio.ebncash.source.LocalDataSource;
import com.dalvirio.ebncash.source.threading.MainUiThread;
import com.dalvirio.ebncash.source.threading.ThreadExecutor;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalDataSourceTest extends AppTestCase {

    /**
     * The code is the upper-cased product name, e.g. "abc" gets code "ABC"; the id is taken as
     * given.
     */
    private static ProdukJenis jenis(String id, String produk) {
        ProdukJenis jenis = new ProdukJenis();
        jenis.setId(id);
        jenis.setCode(produk.toUpperCase());
        jenis.setProduk(produk);
        return jenis;
    }

    @Test
    public void savedProductTypesAreReadBackByCategory() {
        LocalDataSource local = LocalDataSource.getInstance(MainUiThread.getInstance(),
                ThreadExecutor.getInstance(), FlowManager.getDatabase(AppDatabase.class));
        local.saveDataJenisToDB("pulsa", Arrays.asList(jenis("11", "Telkomsel"), jenis("12", "Indosat")));
        local.saveDataJenisToDB("game", Arrays.asList(jenis("41", "Mobile Legends")));
        // Three is the two pulsa rows plus the one game row; reading earlier could see a partly
        // written table.
        waitFor(() -> SQLite.select().from(ProdukJenis.class).queryList().size() == 3);

        List<String> pulsa = new ArrayList<>();
        List<String> game = new ArrayList<>();
        // The two middle arguments are passed as null; the local source answers from the table
        // alone.
        local.getDataPulsa(RuntimeEnvironment.getApplication(), null, null, new DataSource.DataPulsaCallback() {
            @Override
            public void onSuccess(DataPulsa responses, String code) {
                for (ProdukJenis jenis : responses.getProduk_pulsa()) pulsa.add(jenis.getProduk());
            }

            @Override
            public void onFailure(String message) {
                // A failure message also makes the list non-empty, which ends the wait and lets
                // the assertion fail with the message visible.
                pulsa.add(message);
            }
        });
        local.getDataGame(RuntimeEnvironment.getApplication(), null, null, new DataSource.DataGameCallback() {
            @Override
            public void onSuccess(DataGame responses, String code) {
                for (ProdukJenis jenis : responses.getProduk_game()) game.add(jenis.getProduk());
            }

            @Override
            public void onFailure(String message) {
                game.add(message);
            }
        });
        waitFor(() -> !pulsa.isEmpty() && !game.isEmpty());
        // The expected order is the order in which the types were saved.
        assertEquals(Arrays.asList("Telkomsel", "Indosat"), pulsa);
        assertEquals(Arrays.asList("Mobile Legends"), game);
    }
}
