/*
 * Holds the answer for internet packages: the success flag, the message, and either the package
 * types in produk_paket_net or one type's options in produk_pilihan.
 */
package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of the internet package types list, or of one type's options in produk_pilihan.
 */
public class DataInternet {
    private boolean success;
    private String message;
    private List<ProdukJenis> produk_paket_net;
    private List<ProdukPilihan> produk_pilihan;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ProdukJenis> getProduk_paket_net() {
        return produk_paket_net;
    }

    /**
     * With the setters, callers can replace either list after the answer is parsed.
     */
    public void setProduk_paket_net(List<ProdukJenis> produk_paket_net) {
        this.produk_paket_net = produk_paket_net;
    }

    public List<ProdukPilihan> getProduk_pilihan() {
        return produk_pilihan;
    }

    public void setProduk_pilihan(List<ProdukPilihan> produk_pilihan) {
        this.produk_pilihan = produk_pilihan;
    }
}
