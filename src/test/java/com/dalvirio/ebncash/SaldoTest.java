/*
 * Covers the balance screens reached from the profile: requesting a deposit, checking the top-up
 * form's fields, and transferring to another member. Each test logs a member in through the base
 * class, drives a screen under Robolectric, answers its confirmation dialog and reads the result
 * dialog. Outcomes are also checked on the server's own member records, so a transfer is proved by
 * both balances and a deposit by the invoice a reopened screen shows.
 */
package com.dalvirio.ebncash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvirio.ebncash.activity.ProfilActivity;
import com.dalvirio.ebncash.activity.TambahSaldoActivity;
import com.dalvirio.ebncash.activity.TransferSaldoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SaldoTest extends AppTestCase {

    /** Opens the screen that the profile's button with this id starts. */
    private static Intent fromProfile(int button) {
        ProfilActivity profil = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        click(profil.findViewById(button));
        return shadowOf(profil).getNextStartedActivity();
    }

    private static TambahSaldoActivity openTopUp() {
        TambahSaldoActivity topUp = Robolectric.buildActivity(TambahSaldoActivity.class).setup().get();
        // The screen loads its balance and deposit history in two requests with these tags;
        // waiting for both keeps later assertions from racing the initial load.
        waitFor(() -> !com.androidnetworking.AndroidNetworking.isRequestRunning("saldo")
                && !com.androidnetworking.AndroidNetworking.isRequestRunning("history_deposit"));
        return topUp;
    }

    @Test
    public void depositRequestedThenShownAsUnpaidOnNextOpen() {
        loggedIn("budi", "rahasia");
        Intent intent = fromProfile(R.id.tambah_saldo);
        assertEquals(TambahSaldoActivity.class.getName(), intent.getComponent().getClassName());
        TambahSaldoActivity topUp = Robolectric.buildActivity(TambahSaldoActivity.class, intent).setup().get();
        type(topUp, R.id.et_nominal, "100000");
        type(topUp, R.id.et_berita, "isi saldo");
        click(topUp.findViewById(R.id.sp_pilih_bank));
        pick("Pilih Bank", "BCA");
        type(topUp, R.id.et_pin, "1234");
        click(topUp.findViewById(R.id.btn_request));
        confirm();
        String message = waitForDialog("SUKSES");
        // The message names the amount and bank just entered.
        assertTrue(message, message.startsWith("Silakan transfer Rp 100000 ke BCA"));

        // A fresh screen loads its history from the server, so finding the same text on the
        // invoice card shows the request was stored there.
        TambahSaldoActivity again = openTopUp();
        waitFor(() -> again.findViewById(R.id.cv_tagihan_deposit).getVisibility() == View.VISIBLE);
        assertEquals(message, text(again.findViewById(R.id.tagihan_deposit)));
    }

    @Test
    public void topUpFieldsCheckedInOrder() {
        loggedIn("budi", "rahasia");
        TambahSaldoActivity topUp = openTopUp();
        click(topUp.findViewById(R.id.btn_request));
        // An empty form fails on the amount field first.
        assertEquals("Harus diisi !", ((TextView) topUp.findViewById(R.id.et_nominal)).getError().toString());

        type(topUp, R.id.et_nominal, "50000");
        type(topUp, R.id.et_berita, "isi");
        click(topUp.findViewById(R.id.btn_request));
        // With amount and message filled, the bank choice is the next check to fail.
        assertEquals("Harus dipilih !", ((TextView) topUp.findViewById(R.id.sp_pilih_bank)).getError().toString());
        // A refused request leaves the invoice card hidden.
        assertEquals(View.GONE, topUp.findViewById(R.id.cv_tagihan_deposit).getVisibility());
    }

    @Test
    public void transferMovesBalance() {
        loggedIn("budi", "rahasia");
        Intent intent = fromProfile(R.id.transfer_saldo);
        TransferSaldoActivity transfer = Robolectric.buildActivity(TransferSaldoActivity.class, intent).setup().get();
        type(transfer, R.id.et_tujuan, "sari");
        type(transfer, R.id.et_nominal, "25000");
        type(transfer, R.id.et_pin, "1234");
        click(transfer.findViewById(R.id.btn_transfer));
        confirm();

        assertEquals("Transfer Rp 25000 ke Sari Dewi berhasil", waitForDialog("SUKSES"));
        // 25000 moved from budi to sari: budi ends at 475000 and sari at 35000, the 10000 balance
        // the next test finds for her plus the transfer.
        assertEquals(475000, server.member("budi").get("saldo").getAsLong());
        assertEquals(35000, server.member("sari").get("saldo").getAsLong());
    }

    @Test
    public void transferRefusedWhenBalanceTooSmall() {
        loggedIn("sari", "sari123");
        // Opened straight, without the profile's intent.
        TransferSaldoActivity transfer = Robolectric.buildActivity(TransferSaldoActivity.class).setup().get();
        type(transfer, R.id.et_tujuan, "budi");
        type(transfer, R.id.et_nominal, "50000");
        type(transfer, R.id.et_pin, "4321");
        click(transfer.findViewById(R.id.btn_transfer));
        confirm();

        assertEquals("Saldo tidak mencukupi", waitForDialog("Gagal"));
        // Sari's 10000 is less than the 50000 asked, so her balance is left as it was.
        assertEquals(10000, server.member("sari").get("saldo").getAsLong());
    }
}
