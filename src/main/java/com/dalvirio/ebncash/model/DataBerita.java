package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * The news list answer: the items plus a success flag and message.
 */
public class DataBerita {
    private List<Berita> berita;
    /**
     * success is a Boolean, so it is null when the answer has no success key.
     */
    private Boolean success;
    private String message;

    public List<Berita> getBerita() {
        return berita;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
