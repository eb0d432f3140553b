package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of login, logout and profile requests: the outcome, its message and the member.
 */
public class EbnUser {
    private boolean success;
    private String message;
    /**
     * This is a list, as the answer sends it, though it names the member.
     */
    private List<User> user;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<User> getUser() {
        return user;
    }
}
