/*
 * Requests a list of ProdukJenis items from the remote source and reports it to a
 * GridContract.View. The caller's tag is stored before the connectivity check and is reused both
 * for cancelling and for labelling failures. When offline, no request is made, and the view
 * receives onFailure with that tag and a fixed message instead of onStartGetObject.
 */
package com.dalvirio.ebncash.mvp.submenu;

import android.content.Context;

import com.dalvirio.ebncash.db.AppDatabase;
import com.dalvirio.ebncash.model.ProdukJenis;
import com.dalvirio.ebncash.source.DataSource;
import com.dalvirio.ebncash.source.LocalDataSource;
import com.dalvirio.ebncash.source.RemoteDataSource;
import com.dalvirio.ebncash.source.threading.MainUiThread;
import com.dalvirio.ebncash.source.threading.ThreadExecutor;
import com.dalvirio.ebncash.utils.NetworkUtil;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;
import java.util.Map;

public class GridPresenter implements GridContract.Presenter {
    private GridContract.View view;

    private DataSource remoteDataSource;
    private DataSource localDataSource;

    private Context context;
    private String tag;

    public GridPresenter(Context context, GridContract.View view) {
        this.context = context;
        this.view = view;

        initSources();
    }

    private void initSources() {
        MainUiThread mainUiThread = MainUiThread.getInstance();
        ThreadExecutor threadExecutor = ThreadExecutor.getInstance();

        DatabaseDefinition databaseDefinition = FlowManager.getDatabase(AppDatabase.class);

        remoteDataSource = RemoteDataSource.getInstance(mainUiThread, threadExecutor);
        localDataSource = LocalDataSource.getInstance(mainUiThread, threadExecutor, databaseDefinition);
    }

    @Override
    public void getObject(Map<String, String> params, String requestTag) {
        // Set even when offline, so a following cancelRequest targets this tag although nothing
        // was sent.
        tag = requestTag;
        if (NetworkUtil.isNetworkAvailable(context)) {
            view.onStartGetObject();
            remoteDataSource.getProdukJenis(context, params, tag, callback);
        } else {
            view.onFailure(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    @Override
    public void cancelRequest() {
        remoteDataSource.cancelRequest(tag);
    }

    /**
     * Failures are labelled with the tag field as read at delivery time; if getObject was called
     * again in the meantime, an earlier request's failure carries the newer tag.
     */
    private DataSource.ProdukCallback callback = new DataSource.ProdukCallback() {
        @Override
        public void onSuccess(List<ProdukJenis> produkJenisList) {
            view.onSuccessGetObject(produkJenisList);
        }

        @Override
        public void onFailure(String errorMessage) {
            view.onFailure(tag, errorMessage);
        }
    };
}
