/*
 * Loads the news list for a BeritaView and reports progress and results back to it. loadBerita
 * shows progress, checks connectivity, then issues a GET whose parsed DataBerita yields either the
 * list or a failure message; every path hides progress before reporting. cancelRequest stops an
 * in-flight request by its tag.
 */
package com.dalvirio.ebncash.mvp.berita;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.model.DataBerita;
import com.dalvirio.ebncash.utils.NetworkUtil;

public class BeritaPresenter  {

    private Context context;
    private BeritaView beritaView;

    public BeritaPresenter(Context context, BeritaView beritaView){
        this.context = context;
        this.beritaView = beritaView;
    }

    /**
     * Progress is shown before the connectivity check, so the offline branch must hide it too;
     * each branch pairs one onHideProgress with one result call.
     */
    public void loadBerita(){
        //set loading
        beritaView.onShowProgress();
        // check apa ada koneksi internet ?
        if(NetworkUtil.isNetworkAvailable(context)){
            AndroidNetworking.get(EndPoint.BERITA)
                    .addQueryParameter("aksi", "1")
                    .setTag("load_berita")
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(DataBerita.class, new ParsedRequestListener<DataBerita>() {
                        @Override
                        public void onResponse(DataBerita berita) {
                            Log.d("berita", berita.getMessage());
                            beritaView.onHideProgress();
                            // A parsed reply with success false is reported with the server's own
                            // message rather than through onError.
                            if(berita.getSuccess()){
                                // sukses
                                beritaView.onBeritaLoaded(berita.getBerita());
                            }else{
                                beritaView.onFailed(berita.getMessage());
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            beritaView.onHideProgress();
                            // Network and parsing failures surface as the library's error detail
                            // text.
                            beritaView.onFailed(anError.getErrorDetail());
                        }
                    });
        }else{
            beritaView.onHideProgress();
            beritaView.onFailed("internet OFFLINE !");
        }
    }

    /**
     * Pass "load_berita" to stop loadBerita's request; the running check makes a tag with nothing
     * pending a no-op.
     */
    public void cancelRequest(String requestTag){
        if(AndroidNetworking.isRequestRunning(requestTag))
            AndroidNetworking.cancel(requestTag);
    }
}
