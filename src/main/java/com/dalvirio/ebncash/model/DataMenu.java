package com.dalvirio.ebncash.model;

/**
 * An entry of the home menu: its icon and its title.
 */
public class DataMenu {
    private int resId;
    private String title;

    public DataMenu(int resId, String title) {
        // resId is the drawable resource id drawn as the entry's icon.
        this.resId = resId;
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }
}
