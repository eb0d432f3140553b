package com.dalvirio.ebncash.model;

/**
 * A bank a deposit can be paid to.
 */
public class DataBank {
    /**
     * The bank's name as sent, with no other detail kept.
     */
    private String bank;

    public String getBank() {
        return bank;
    }
}
