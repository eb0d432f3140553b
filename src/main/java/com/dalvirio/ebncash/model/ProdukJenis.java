package com.dalvirio.ebncash.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A product type (an operator, a package family or a game); jenis is the category it is cached
 * under locally.
 */
public class ProdukJenis extends BaseModel {
    /**
     * id, code and produk come from the server. jenis tells apart the categories cached in one
     * table, and every field has a setter for filling rows.
     */
    private String id, code, produk, jenis;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProduk() {
        return produk;
    }

    public void setProduk(String produk) {
        this.produk = produk;
    }

    public String getJenis() {
        return jenis;
    }

    public void setJenis(String jenis) {
        this.jenis = jenis;
    }
}
