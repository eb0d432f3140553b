/*
 * Callbacks through which LoginPresenter shows progress and reports login and logout outcomes to a
 * screen.
 */
package com.dalvirio.ebncash.mvp.login;

public interface LoginView {
    void showProgress();

    void hideProgress();

    void onLoginSuccess();

    void onLoginFailed(int errorCode, String errorMessage);

    void onLogoutSuccess();

    void onLogoutFailed(int errorCode, String errorMessage);
}
