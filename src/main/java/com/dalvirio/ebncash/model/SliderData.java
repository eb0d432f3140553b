/*
 * Extends DBFlow's BaseModel, and AppDatabase_Database registers SliderData_Table for it, so a
 * slide can be stored locally as well as parsed from the slider answer.
 */
package com.dalvirio.ebncash.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One slide of the home slider: its picture's URL and its text.
 */
public class SliderData extends BaseModel {
    /**
     * An int, unlike the String ids of the other models.
     */
    private int id;
    private String gambar, keterangan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGambar() {
        return gambar;
    }

    public void setGambar(String gambar) {
        this.gambar = gambar;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }
}
