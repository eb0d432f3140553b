/*
 * Holds the pulsa answer: the success flag, the message, and either the operator types in
 * produk_pulsa or one type's options in produk_pilihan.
 */
package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of the pulsa operators list, or of one type's options in produk_pilihan.
 */
public class DataPulsa {
    private boolean success;
    private String message;
    private List<ProdukJenis> produk_pulsa;
    private List<ProdukPilihan> produk_pilihan;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ProdukJenis> getProduk_pulsa() {
        return produk_pulsa;
    }

    /**
     * The setters let callers swap either list after parsing.
     */
    public void setProduk_pulsa(List<ProdukJenis> produk_pulsa) {
        this.produk_pulsa = produk_pulsa;
    }

    public List<ProdukPilihan> getProduk_pilihan() {
        return produk_pilihan;
    }

    public void setProduk_pilihan(List<ProdukPilihan> produk_pilihan) {
        this.produk_pilihan = produk_pilihan;
    }
}
