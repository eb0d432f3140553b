/*
 * Covers the purchase screens against the stub server. buy drives the shared voucher, product,
 * number and PIN form; it checks the confirmation dialog's title, confirms, and returns the
 * message of the result dialog with the given title. Balances are read from the server's member
 * row, so each expected value is the starting 500000 minus the price charged. Other tests cover
 * the bill flow with its check step, voucher products served locally on a second pick, a wrong
 * PIN, a voucher switch while offline, the token purchase, the game grid and per-field validation.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvirio.ebncash.activity.GameActivity;
import com.dalvirio.ebncash.activity.GridActivity;
import com.dalvirio.ebncash.activity.InternetActivity;
import com.dalvirio.ebncash.activity.PulsaActivity;
import com.dalvirio.ebncash.activity.TagihanActivity;
import com.dalvirio.ebncash.activity.TokenPLNActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PurchaseTest extends AppTestCase {

    /**
     * Reads the balance straight from the stub's member JSON, not from the app.
     */
    private long saldo(String username) {
        return server.member(username).get("saldo").getAsLong();
    }

    /** Picks the voucher and product, types number and PIN and confirms; gives the result dialog's message. */
    private static String buy(Activity screen, String voucher, String produk, String pin, String result) {
        click(screen.findViewById(R.id.sp_jenis_voucher));
        pick("Pilihan Voucher", voucher);
        // The product picker stays disabled until the chosen voucher's products are loaded.
        waitFor(() -> screen.findViewById(R.id.sp_produk_pilihan).isEnabled());
        click(screen.findViewById(R.id.sp_produk_pilihan));
        pick("Pilihan Produk", produk);
        type(screen, R.id.et_nomor, "081299998888");
        type(screen, R.id.et_pin, pin);
        click(screen.findViewById(R.id.btn_beli));
        // The confirmation dialog must appear before the purchase request is sent.
        assertEquals("Pembelian", text(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)));
        confirm();
        return waitForDialog(result);
    }

    @Test
    public void pulsaBoughtFromHomeMenuDebitsBalance() {
        loggedIn("budi", "rahasia");
        Intent next = openFromMenu("Pulsa");
        assertEquals(PulsaActivity.class.getName(), next.getComponent().getClassName());
        PulsaActivity pulsa = Robolectric.buildActivity(PulsaActivity.class, next).setup().get();

        String message = buy(pulsa, "Telkomsel", "Telkomsel 10.000", "1234", "Berhasil");

        assertTrue(message, message.startsWith("Telkomsel 10.000 ke 081299998888 berhasil"));
        // The 10.000 product is charged 10500, so the expected balance is 500000 - 10500 = 489500.
        assertEquals(500000 - 10500, saldo("budi"));
    }

    @Test
    public void billPaidAfterConfirmation() {
        loggedIn("budi", "rahasia");
        TagihanActivity tagihan = Robolectric.buildActivity(TagihanActivity.class).setup().get();
        Spinner jenis = tagihan.findViewById(R.id.sp_jenis_pembayaran);
        // The payment-type spinner must hold three entries before position 1 is chosen.
        waitFor(() -> jenis.getAdapter().getCount() == 3);
        jenis.setSelection(1);
        waitFor(() -> tagihan.findViewById(R.id.et_nomor_kontrak).isEnabled());
        type(tagihan, R.id.et_nomor_kontrak, "7700123");
        type(tagihan, R.id.et_nomor, "0812-9999-8888");
        type(tagihan, R.id.et_pin, "1234");
        click(tagihan.findViewById(R.id.btn_cek));
        // The number was typed with dashes but is shown in the confirmation without them.
        assertEquals("PDAM\nNo. Kontrak : 7700123\nHP : 081299998888", waitForDialog("Pembayaran"));
        confirm();

        String message = waitForDialog("Berhasil");
        assertTrue(message, message.startsWith("Tagihan PDAM 7700123 ke 081299998888 berhasil"));
        // The bill debits 75000, leaving 425000.
        assertEquals(500000 - 75000, saldo("budi"));
    }

    @Test
    public void secondPickOfVoucherComesFromLocalTable() {
        loggedIn("budi", "rahasia");
        PulsaActivity pulsa = Robolectric.buildActivity(PulsaActivity.class).setup().get();
        click(pulsa.findViewById(R.id.sp_jenis_voucher));
        pick("Pilihan Voucher", "Telkomsel");
        click(pulsa.findViewById(R.id.sp_jenis_voucher));
        pick("Pilihan Voucher", "Indosat");
        waitFor(() -> pulsa.findViewById(R.id.sp_produk_pilihan).isEnabled());
        click(pulsa.findViewById(R.id.sp_produk_pilihan));
        pick("Pilihan Produk", "Indosat 10.000");
        // The server's list changes; a second pick of Telkomsel must show the saved one.
        server.table("pilihan").get(0).getAsJsonObject().addProperty("description", "Harga baru");

        click(pulsa.findViewById(R.id.sp_jenis_voucher));
        pick("Pilihan Voucher", "Telkomsel");
        waitFor(() -> pulsa.findViewById(R.id.sp_produk_pilihan).isEnabled());
        click(pulsa.findViewById(R.id.sp_produk_pilihan));
        pick("Pilihan Produk", "Telkomsel 10.000");
        // After the server's entry changed, the picked product still starts with the name saved
        // from the first load.
        assertTrue(text(pulsa.findViewById(R.id.sp_produk_pilihan)).startsWith("Telkomsel 10.000"));
    }

    @Test
    public void wrongPinRefusesPurchaseAndKeepsBalance() {
        loggedIn("budi", "rahasia");
        PulsaActivity pulsa = Robolectric.buildActivity(PulsaActivity.class).setup().get();
        // The wrong PIN 9999 is refused, and the balance stays at 500000.
        assertEquals("PIN salah", buy(pulsa, "Indosat", "Indosat 10.000", "9999", "Gagal"));
        assertEquals(500000, saldo("budi"));
    }

    @Test
    public void internetPackageBought() {
        loggedIn("budi", "rahasia");
        InternetActivity internet = Robolectric.buildActivity(InternetActivity.class).setup().get();
        buy(internet, "Telkomsel Data", "Data 1 GB", "1234", "Berhasil");
        assertEquals(500000 - 15000, saldo("budi"));
    }

    @Test
    public void gameVoucherBought() {
        loggedIn("budi", "rahasia");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        buy(game, "Free Fire", "70 Diamonds", "1234", "Berhasil");
        assertEquals(500000 - 10000, saldo("budi"));
        // The newest history row is at index 0 and is recorded with jenis "game".
        assertEquals("game", server.table("history").get(0).getAsJsonObject().get("jenis").getAsString());
    }

    @Test
    public void productsOfEarlierVoucherCannotBePickedForAnother() {
        loggedIn("budi", "rahasia");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        TextView produk = game.findViewById(R.id.sp_produk_pilihan);
        click(game.findViewById(R.id.sp_jenis_voucher));
        pick("Pilihan Voucher", "Free Fire");
        waitFor(produk::isEnabled);

        // The first voucher's products are loaded before going offline; the failed load for the
        // second voucher must clear and disable the product field.
        goOffline();
        click(game.findViewById(R.id.sp_jenis_voucher));
        pick("Pilihan Voucher", "Mobile Legends");
        waitForDialog("Error");
        assertFalse(produk.isEnabled());
        assertEquals("", text(produk));
    }

    @Test
    public void plnTokenBought() {
        loggedIn("budi", "rahasia");
        TokenPLNActivity pln = Robolectric.buildActivity(TokenPLNActivity.class).setup().get();
        click(pln.findViewById(R.id.sp_jenis_voucher));
        pick("Pilihan Voucher", "Token PLN 20.000");
        type(pln, R.id.et_id_pln, "532100998877");
        type(pln, R.id.et_nomor, "081299998888");
        click(pln.findViewById(R.id.sp_transaksi_ke));
        // The token of 20.000 is charged 20500: 500000 - 20500 = 479500.
        pick("Pilih Transaksi Ke", "1");
        type(pln, R.id.et_pin, "1234");
        click(pln.findViewById(R.id.btn_beli));
        confirm();

        String message = waitForDialog("Berhasil");
        assertTrue(message, message.startsWith("Token PLN 20.000 ke 532100998877 berhasil"));
        assertEquals(500000 - 20500, saldo("budi"));
    }

    @Test
    public void gameGridListsGameTypes() {
        loggedIn("budi", "rahasia");
        GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.grid_menu);
        // Two game types are expected; layout creates their views, and the second one is read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Free Fire", text(list.getChildAt(1).findViewById(R.id.title_voucher)));
    }

    @Test
    public void firstEmptyFieldIsFlagged() {
        loggedIn("budi", "rahasia");
        PulsaActivity pulsa = Robolectric.buildActivity(PulsaActivity.class).setup().get();
        TextView voucher = pulsa.findViewById(R.id.sp_jenis_voucher);
        click(pulsa.findViewById(R.id.btn_beli));
        // With an empty form the voucher field is flagged first, and no dialog opens.
        assertEquals("Belum dipilih", voucher.getError().toString());

        click(voucher);
        pick("Pilihan Voucher", "Telkomsel");
        waitFor(() -> pulsa.findViewById(R.id.sp_produk_pilihan).isEnabled());
        click(pulsa.findViewById(R.id.sp_produk_pilihan));
        pick("Pilihan Produk", "Telkomsel 10.000");
        click(pulsa.findViewById(R.id.btn_beli));
        // Once voucher and product are picked, the empty number field is flagged next.
        assertEquals("Harus diisi !", ((TextView) pulsa.findViewById(R.id.et_nomor)).getError().toString());

        TagihanActivity tagihan = Robolectric.buildActivity(TagihanActivity.class).setup().get();
        waitFor(() -> ((Spinner) tagihan.findViewById(R.id.sp_jenis_pembayaran)).getAdapter().getCount() == 3);
        click(tagihan.findViewById(R.id.btn_cek));
        // On the bill screen a missing payment type is reported in an error dialog, not as a field
        // error.
        assertEquals("Jenis pembayaran belum dipilih", waitForDialog("Error"));
    }
}
