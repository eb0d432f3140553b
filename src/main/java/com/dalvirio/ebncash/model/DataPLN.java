/*
 * Holds the PLN token answer: the success flag, the message and the token options.
 */
package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of the PLN token list.
 */
public class DataPLN {
    private boolean success;
    private String message;
    private List<ProdukPilihan> produk_pilihan;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ProdukPilihan> getProduk_pilihan() {
        return produk_pilihan;
    }
}
