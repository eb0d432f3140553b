/*
 * Holds the bill-type answer: the success flag, the message and the payable types.
 */
package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of the bill-type list.
 */
public class DataPembayaran {
    private boolean success;
    private String message;
    private List<PpobBayar> ppob_bayar;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<PpobBayar> getPpob_bayar() {
        return ppob_bayar;
    }
}
