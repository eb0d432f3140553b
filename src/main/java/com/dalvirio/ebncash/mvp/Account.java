/*
 * Logs a user in and out against the remote user endpoints and mirrors the result into local
 * storage. loginAccount posts the typed credentials and, when the server reports success, writes
 * the returned user to the local database and SessionManager through saveSession. logoutAccount
 * reads the stored credentials back, posts them, and on success clears the local session through
 * deleteSession. Each database step opens its own UserHelper and closes it when done.
 */
package com.dalvirio.ebncash.mvp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.db.user.helper.UserHelper;
import com.dalvirio.ebncash.model.EbnUser;
import com.dalvirio.ebncash.model.User;

public class Account {
    private Context context;

    public Account(Context context) {
        this.context = context;
    }

    /**
     * The user id travels in the query string and the password in the POST body; the parsed
     * EbnUser picks one of three listener outcomes.
     */
    public void loginAccount(String username, String userPassword, final LoginListener callBack) {
        AndroidNetworking.post(EndPoint.LOGIN)
                .addQueryParameter("userid", username)
                .addBodyParameter("password", userPassword)
                .setTag("login")
                .setPriority(Priority.LOW)
                .setUserAgent("getUser")
                .build()
                .getAsObject(EbnUser.class, new ParsedRequestListener<EbnUser>() {
                    @Override
                    public void onResponse(EbnUser ebnUser) {
                        // A false success flag is a server-side refusal and goes to onFailed with
                        // the whole response; onError is reserved for network or parsing failures.
                        if (ebnUser.getSuccess()) {
                            Log.d("DEBUG", ebnUser.getMessage());
                            // The listener is told first, so while onSuccess runs the local
                            // database and SessionManager do not yet hold this user.
                            callBack.onSuccess();

                            // save session di db
                            User user = new User(ebnUser.getUser().get(0).getId(), username, userPassword,
                                    ebnUser.getUser().get(0).getNama(), ebnUser.getUser().get(0).getHp(),
                                    "", ebnUser.getUser().get(0).getKota(), ebnUser.getUser().get(0).getFoto(),
                                    ebnUser.getUser().get(0).getPaket(), ebnUser.getUser().get(0).getSaldo(),
                                    "", "", "", "");
                            // Only the first entry of the returned user list is used, joined with
                            // the typed username and password; several User fields are filled with
                            // empty strings.
                            saveSession(user);
                        } else {
                            callBack.onFailed(ebnUser);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callBack.onError(anError);
                    }
                });
    }

    /**
     * Depends on a session stored earlier by saveSession: the credentials sent come from the local
     * database, not from fresh input.
     */
    public void logoutAccount(final LogoutListener callBack){

        UserHelper userHelper = new UserHelper(context);
        userHelper.open();
        // cari username dan passwd yang tersimpan di db lokal
       final User user = userHelper.getUser();

        AndroidNetworking.post(EndPoint.LOGOUT)
                .addQueryParameter("userid", user.getUsername())
                .addBodyParameter("password", user.getPassword())
                .setTag("logout")
                .setPriority(Priority.LOW)
                .setUserAgent("getUser")
                .build()
                .getAsObject(EbnUser.class, new ParsedRequestListener<EbnUser>() {
                    @Override
                    public void onResponse(EbnUser response) {
                        if (response.getSuccess()) {
                            Log.d("DEBUG", response.getMessage());
                            callBack.onSuccess();

                            //hapus session user, reset
                            deleteSession();

                        } else {
                            callBack.onFailed(response);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        callBack.onError(anError);
                    }
                });

        // Runs as soon as the request is queued, not after the reply; the stored user was already
        // read, and deleteSession opens its own helper.
        userHelper.close();
    }

    /**
     * The SessionManager singleton gets the user, with its loaded flag cleared, only when the
     * insert returns something other than -1; otherwise a Toast is shown.
     */
    private void saveSession(User user){
        UserHelper userHelper = new UserHelper(context);
        userHelper.open();

        long result = userHelper.saveSession(user);
        if(result != -1){
            // sukses insert ke local DB
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.setUser(user);
            sessionManager.setLoaded(false);
        }else{
            Toast.makeText(context, "Error create database !", Toast.LENGTH_LONG).show();
        }

        userHelper.close();
    }

    /**
     * Only a -1 result counts as failure; SessionManager is left untouched here.
     */
    private void deleteSession(){
        UserHelper userHelper = new UserHelper(context);
        userHelper.open();

        long result = userHelper.deleteSession();
        if(result == -1){
            Toast.makeText(context, "Error delete table ", Toast.LENGTH_LONG).show();
        }

        userHelper.close();
    }
}
