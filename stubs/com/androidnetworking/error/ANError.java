/*
 * Stand-in for Fast Android Networking's error: the detail says what went wrong; a cancelled
 * request's detail contains "Cancel".
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    private final String errorDetail;

    public ANError(String errorDetail) {
        super(errorDetail);
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
