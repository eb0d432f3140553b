package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of the deposit history over a date range.
 */
public class HistoryDeposit {
    private boolean success;
    private String message;
    /**
     * The field is named after the answer's key, underscore included; renaming it breaks parsing.
     */
    private List<DataHistory> history_deposit;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataHistory> getHistory_deposit() {
        return history_deposit;
    }
}
