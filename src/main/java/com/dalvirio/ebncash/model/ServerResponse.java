package com.dalvirio.ebncash.model;

import com.google.gson.annotations.SerializedName;

/**
 * The plain answer of an action: whether it succeeded and the server's message.
 */
public class ServerResponse {
    /**
     * The keys are named explicitly, so renaming the fields keeps parsing intact.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
