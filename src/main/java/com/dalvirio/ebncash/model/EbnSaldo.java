package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of the balance request: the outcome, its message and the balance entries.
 */
public class EbnSaldo {
    private boolean success;
    private String message;
    /**
     * The balance arrives as a list of entries, each holding a string.
     */
    private List<Saldo> saldo;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Saldo> getSaldo() {
        return saldo;
    }
}
