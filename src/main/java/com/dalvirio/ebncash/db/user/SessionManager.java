package com.dalvirio.ebncash.db.user;

import com.dalvirio.ebncash.model.User;

/**
 * Process-wide holder of the logged-in member, with flags telling whether the profile was loaded
 * from the server and whether the member's QR code must be made again.
 */
public class SessionManager {

    /**
     * The holder lives only in memory, so a new process starts with no user and both flags false.
     */
    private static SessionManager instance;
    private User user;
    private boolean loaded;
    private boolean qrUpdated;

    private SessionManager() {
    }

    /**
     * synchronized keeps two threads from each making an instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isQrUpdated() {
        return qrUpdated;
    }

    public void setQrUpdated(boolean qrUpdated) {
        this.qrUpdated = qrUpdated;
    }
}
