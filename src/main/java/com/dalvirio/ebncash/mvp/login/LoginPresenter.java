/*
 * Validates the entered credentials, then runs a login or logout through Account and reports each
 * outcome to the LoginView, showing progress around the network call. Error codes tell the view
 * where a failure came from: 0 to 2 for local validation, 3 for a failed login and 4 for a failed
 * logout.
 */
package com.dalvirio.ebncash.mvp.login;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.dalvirio.ebncash.model.EbnUser;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.Account;
import com.dalvirio.ebncash.mvp.LoginListener;
import com.dalvirio.ebncash.mvp.LogoutListener;

public class LoginPresenter {
    private LoginView loginView;
    private Context context;

    public LoginPresenter(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
    }

    public void login(String username, String password) {
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);
        // Only -1 starts a network call; 0, 1 and 2 pick the empty-username, empty-password and
        // too-short-password messages, and any other value matches no case, so the view hears
        // nothing.
        switch (user.getIsValid()) {
            case 0:
                loginView.onLoginFailed(0, "Username tidak boleh kosong !");
                break;
            case 1:
                loginView.onLoginFailed(1, "Password tidak boleh kosong !");
                break;
            case 2:
                loginView.onLoginFailed(2, "Password minimal 4 karakter !");
                break;
            case -1:
                // Progress is shown before the call, and each of the three listener outcomes hides
                // it before reporting.
                loginView.showProgress();
                Account account = new Account(this.context);
                account.loginAccount(username, password, new LoginListener() {
                    @Override
                    public void onSuccess() {
                        loginView.hideProgress();
                        loginView.onLoginSuccess();
                    }

                    @Override
                    public void onFailed(EbnUser ebnUser) {
                        loginView.hideProgress();
                        // A server rejection and a transport error both map to code 3, so the view
                        // can tell them apart only by message.
                        loginView.onLoginFailed(3, ebnUser.getMessage());
                    }

                    @Override
                    public void onError(ANError anError) {
                        loginView.hideProgress();
                        loginView.onLoginFailed(3, anError.getErrorDetail());
                    }
                });
                break;
        }
    }

    /**
     * There are no input checks here; server and network failures both arrive as code 4.
     */
    public void logout(){
        loginView.showProgress();
        Account account = new Account(this.context);
        account.logoutAccount(new LogoutListener() {
            @Override
            public void onSuccess() {
                loginView.hideProgress();
                loginView.onLogoutSuccess();
            }

            @Override
            public void onFailed(EbnUser ebnUser) {
                loginView.hideProgress();
                loginView.onLogoutFailed(4, ebnUser.getMessage());
            }

            @Override
            public void onError(ANError anError) {
                loginView.hideProgress();
                loginView.onLogoutFailed(4, anError.getErrorDetail());
            }
        });
    }

    /**
     * Delegates to AndroidNetworking, which cancels the requests it holds under the given tag.
     */
    public void cancel(String tag) {
        AndroidNetworking.cancel(tag);
    }
}
