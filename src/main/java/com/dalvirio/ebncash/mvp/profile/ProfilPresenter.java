/*
 * Loads a member's profile from the local store or the server, fetches the balance and uploads
 * profile changes, reporting each step to a ProfileView. Both profile loads share one callback
 * that writes the received User to the local database before handing it to the view, so a server
 * load also refreshes the stored copy. Every call records its request tag in a shared field, and
 * cancelRequest cancels the remote request carrying the most recent tag. Server calls first check
 * connectivity and send onOffline instead of a request when there is none.
 */
package com.dalvirio.ebncash.mvp.profile;

import android.content.Context;
import android.net.Uri;

import com.dalvirio.ebncash.db.AppDatabase;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.source.DataSource;
import com.dalvirio.ebncash.source.LocalDataSource;
import com.dalvirio.ebncash.source.RemoteDataSource;
import com.dalvirio.ebncash.source.threading.MainUiThread;
import com.dalvirio.ebncash.source.threading.ThreadExecutor;
import com.dalvirio.ebncash.utils.NetworkUtil;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Map;

public class ProfilPresenter {
    public static final String TAG_REQ_GET_PROFILE = "getProfile";
    public static final String TAG_REQ_GET_SALDO = "getSaldo";
    public static final String TAG_REQ_UPDATE_PROFILE = "updateProfile";

    private ProfileView profileView;
    private Context context;

    private DataSource localDataSource;
    private DataSource remoteDataSource;

    /**
     * Tag of the latest request started here; it stays null until the first call, and while it is
     * null cancelRequest does nothing.
     */
    private String tag;

    public ProfilPresenter(Context context, ProfileView profileView) {
        this.context = context;
        this.profileView = profileView;

        initSources();
    }

    /**
     * The profile callback casts localDataSource back to LocalDataSource, which holds because it
     * is assigned from LocalDataSource.getInstance here.
     */
    private void initSources() {
        MainUiThread mainUiThread = MainUiThread.getInstance();
        ThreadExecutor threadExecutor = ThreadExecutor.getInstance();

        DatabaseDefinition databaseDefinition = FlowManager.getDatabase(AppDatabase.class);

        remoteDataSource = RemoteDataSource.getInstance(mainUiThread, threadExecutor);
        localDataSource = LocalDataSource.getInstance(mainUiThread, threadExecutor, databaseDefinition);
    }

    /**
     * The anonymous class reads localDataSource and profileView when a result arrives, not when
     * this field is initialised, so it sees the values set by the constructor. A success from
     * either the local or the remote source is saved to the database first, then shown.
     */
    private DataSource.ProfileCallback profileCallback = new DataSource.ProfileCallback() {
        @Override
        public void onSuccess(User user) {

            ((LocalDataSource)localDataSource).saveProfileToDB(context, user);
            profileView.onProfileLoaded(user);
        }

        @Override
        public void onFailure(String errorMessage) {
            profileView.onFailed(errorMessage);
        }
    };


    /**
     * Reads from the local source without a network check, yet the tag is still set, so a later
     * cancelRequest asks the remote source to cancel a request named getProfile.
     */
    public void load(String userid) {
        profileView.onStartGetProfile();
        tag = TAG_REQ_GET_PROFILE;
        localDataSource.getProfile(context, userid, tag, profileCallback);
    }

    public void loadFromServer(String userid) {
        profileView.onStartGetProfile();
        tag = TAG_REQ_GET_PROFILE;

        if (NetworkUtil.isNetworkAvailable(context)) {
            remoteDataSource.getProfile(context, userid, tag, profileCallback);

        } else {
            profileView.onOffline("Internet OFFLINE");
        }
    }

    /**
     * Unlike the profile calls, no start callback is sent here; the view hears only success,
     * failure or offline.
     */
    public void getSaldo(String userid) {
        tag = TAG_REQ_GET_SALDO;

        if (NetworkUtil.isNetworkAvailable(context)) {
            remoteDataSource.getSaldo(context, userid, tag, new DataSource.SaldoCallback() {
                @Override
                public void onSuccess(String saldo) {
                    profileView.onSuccessGetSaldo(saldo);
                }

                @Override
                public void onFailure(String errorMessage) {
                    profileView.onFailed(errorMessage);
                }
            });
        } else {
            profileView.onOffline("Internet OFFLINE");
        }
    }

    /**
     * params is passed to the remote source unchanged, together with the image uri.
     */
    public void updateProfile(Uri uri, Map<String, String> params) {
        profileView.onStartUpdateProfile();
        tag = TAG_REQ_UPDATE_PROFILE;

        if (NetworkUtil.isNetworkAvailable(context)) {
            remoteDataSource.updateProfile(context, uri, params, tag, new DataSource.ResponseCallback() {
                @Override
                public void onSuccess(String message) {
                    profileView.onSuccessUpdateProfile(message);
                }

                @Override
                public void onFailure(String errorMessage) {
                    profileView.onFailed(errorMessage);
                }
            });
        } else {
            profileView.onOffline("Internet OFFLINE");
        }
    }

    public void cancelRequest() {
        if (tag != null) {
            remoteDataSource.cancelRequest(tag);
        }
    }
}
