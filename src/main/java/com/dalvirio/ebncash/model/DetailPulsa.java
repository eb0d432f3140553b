package com.dalvirio.ebncash.model;

import java.util.List;

/**
 * Answer of the detail of one history row, whatever its kind.
 */
public class DetailPulsa {
    private boolean success;
    private String message;
    /**
     * Named after its key, the list holds the detail for any kind of row, not only pulsa.
     */
    private List<DetailTrx> detail_pulsa;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DetailTrx> getDetail_pulsa() {
        return detail_pulsa;
    }
}
