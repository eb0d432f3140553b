/*
 * Holds one transaction's detail.
 */
package com.dalvirio.ebncash.model;

/**
 * The detail of one transaction of the history.
 */
public class DetailTrx {
    /**
     * Every value, harga included, is kept as the text it arrived as.
     */
    private String produk, harga, tanggal, status, berita;

    public String getProduk() {
        return produk;
    }

    public String getHarga() {
        return harga;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getStatus() {
        return status;
    }

    public String getBerita() {
        return berita;
    }
}
