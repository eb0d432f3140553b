/*
 * Holds the answer for game vouchers: the success flag, the message, and either the list of
 * voucher types or one type's options.
 */
package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of the game voucher types list, or of one type's options in produk_pilihan.
 */
public class DataGame {
    private boolean success;
    private String message;
    private List<ProdukJenis> produk_game;
    /**
     * The setters let callers replace either list after parsing.
     */
    private List<ProdukPilihan> produk_pilihan;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ProdukJenis> getProduk_game() {
        return produk_game;
    }

    public void setProduk_game(List<ProdukJenis> produk_game) {
        this.produk_game = produk_game;
    }

    public List<ProdukPilihan> getProduk_pilihan() {
        return produk_pilihan;
    }

    public void setProduk_pilihan(List<ProdukPilihan> produk_pilihan) {
        this.produk_pilihan = produk_pilihan;
    }
}
