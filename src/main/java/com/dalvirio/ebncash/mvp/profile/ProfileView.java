/*
 * Callbacks a profile screen implements so the presenter can report the start, result, failure,
 * offline state or cancellation of its requests.
 */
package com.dalvirio.ebncash.mvp.profile;

import com.dalvirio.ebncash.model.User;

public interface ProfileView {
    void onStartGetProfile();
    void onSuccessGetSaldo(String saldo);
    void onProfileLoaded(User user);
    void onStartUpdateProfile();
    void onSuccessUpdateProfile(String message);
    void onOffline(String message);
    void onFailed(String message);
    void onCanceled(String message);
}
