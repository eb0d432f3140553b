/*
 * Holds the bank list answer. Nothing here sets its values, so they come only from the parsed
 * answer.
 */
package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of the bank list.
 */
public class Bank {
    private boolean success;
    private String message;
    /**
     * The name matches the answer's key.
     */
    private List<DataBank> data_bank;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBank> getData_bank() {
        return data_bank;
    }
}
