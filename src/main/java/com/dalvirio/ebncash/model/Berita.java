package com.dalvirio.ebncash.model;

/**
 * One news item: its date, title, HTML body and view count. collapsed is the list's own state
 * (body hidden until the item is opened), not sent by the server.
 */
public class Berita {
    private int id;
    private String tanggal, title, isi;
    public int hits;
    /**
     * This starts true, so every item's body begins hidden until the list changes it.
     */
    public boolean collapsed = true;

    public int getId() {
        return id;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getTitle() {
        return title;
    }

    public String getIsi() {
        return isi;
    }

    public int getHits() {
        return hits;
    }

    public boolean getCollapsed() {
        return collapsed;
    }
}
