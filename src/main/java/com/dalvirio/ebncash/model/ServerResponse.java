package com.dalvirio.ebncash.model;

/**
 * The plain answer of an action: whether it succeeded and the server's message.
 */
public class ServerResponse {
    private boolean success;
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
