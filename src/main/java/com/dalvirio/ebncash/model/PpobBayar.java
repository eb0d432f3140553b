package com.dalvirio.ebncash.model;

/**
 * A bill type that can be paid.
 */
public class PpobBayar {
    /**
     * Both values are strings as sent, and neither is checked here.
     */
    private String code, produk;

    public String getCode() {
        return code;
    }

    public String getProduk() {
        return produk;
    }
}
