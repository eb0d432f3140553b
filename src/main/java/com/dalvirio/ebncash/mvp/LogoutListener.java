/*
 * Receives logoutAccount's outcome: success, server refusal with response, or request error.
 */
package com.dalvirio.ebncash.mvp;

import com.androidnetworking.error.ANError;
import com.dalvirio.ebncash.model.EbnUser;

public interface LogoutListener {
    void onSuccess();
    void onFailed(EbnUser response);
    void onError(ANError error);
}
