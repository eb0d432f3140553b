/*
 * Sends the app's network requests with the AndroidNetworking library and turns each server reply
 * into a call on a caller-supplied callback. Read requests (balance, profile, slider, product
 * lists and bills) each build their own listener, which checks the reply's success flag and calls
 * onSuccess or onFailure. Write requests (profile update, purchases, bill payment) first store
 * their callback in the shared responseCallback field and then share one listener that reports to
 * whatever that field holds when the reply arrives. Every request carries a caller-given tag, so
 * cancelRequest can stop it by that tag. One instance is shared through getInstance.
 */
package com.dalvirio.ebncash.source;

import android.content.Context;
import android.net.Uri;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.model.DataGame;
import com.dalvirio.ebncash.model.DataInternet;
import com.dalvirio.ebncash.model.DataPLN;
import com.dalvirio.ebncash.model.DataPembayaran;
import com.dalvirio.ebncash.model.DataPulsa;
import com.dalvirio.ebncash.model.EbnSaldo;
import com.dalvirio.ebncash.model.EbnUser;
import com.dalvirio.ebncash.model.ProdukJenis;
import com.dalvirio.ebncash.model.ServerResponse;
import com.dalvirio.ebncash.model.Slider;
import com.dalvirio.ebncash.source.threading.MainUiThread;
import com.dalvirio.ebncash.source.threading.ThreadExecutor;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the UI-thread and executor objects up to DataSource; no method in this class uses them
 * itself. Replies arrive on AndroidNetworking's own callback path.
 */
public class RemoteDataSource extends DataSource {

    /**
     * Lazily created single instance; set once by getInstance and never cleared.
     */
    private static RemoteDataSource remoteDataSource;
    /**
     * Callback for the shared listener below, overwritten by updateProfile, beliPulsa,
     * beliInternet, beliGame and beliPln before each request. If two of these requests are in
     * flight at once, both replies go to the callback of the one started last.
     */
    private ResponseCallback responseCallback;

    /**
     * One listener object reused by every write request. It reads the responseCallback field when
     * the reply comes, not when the request was sent.
     */
    private ParsedRequestListener<ServerResponse> serverResponseParsedRequestListener = new ParsedRequestListener<ServerResponse>() {
        @Override
        public void onResponse(ServerResponse response) {
            // The field stays null until a write method has run at least once; a reply then
            // arriving has nowhere to go and is dropped.
            if (responseCallback != null) {
                // The server's success flag alone picks the branch; the server message is passed
                // on in both branches, so the caller shows it either way.
                if (response.getSuccess()) {
                    responseCallback.onSuccess(response.getMessage());
                } else {
                    responseCallback.onFailure(response.getMessage());
                }
            }
        }

        @Override
        public void onError(ANError anError) {
            if (responseCallback != null) {
                // Matches by case-sensitive substring on the error detail, so any error whose
                // detail contains "Cancel", such as a request stopped through cancelRequest,
                // becomes the fixed message "Proses dibatalkan". Every other error passes its raw
                // detail.
                if (anError.getErrorDetail().contains("Cancel")) {
                    responseCallback.onFailure("Proses dibatalkan");
                } else {
                    responseCallback.onFailure(anError.getErrorDetail());
                }
            }
        }
    };

    /**
     * Private so that instances come only from getInstance.
     */
    private RemoteDataSource(MainUiThread mainUiThread, ThreadExecutor threadExecutor) {
        super(mainUiThread, threadExecutor);
    }

    /**
     * synchronized so two threads cannot both see null and build two instances. Arguments given
     * after the first call are ignored, because the existing instance is returned unchanged.
     */
    public static synchronized RemoteDataSource getInstance(MainUiThread mainUiThread, ThreadExecutor threadExecutor) {
        if (remoteDataSource == null) {
            remoteDataSource = new RemoteDataSource(mainUiThread, threadExecutor);
        }
        return remoteDataSource;
    }

    /**
     * Both branches hit the PROFIL endpoint and report through the shared listener. With a file
     * the request is a multipart upload; without one it is a plain GET carrying only the params.
     */
    @Override
    public void updateProfile(Context context, Uri fileUri, Map<String, String> params, String tag, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;

        if (fileUri != null) {

            // Takes the Uri's path as a local file path, so the Uri is expected to name a file on
            // disk.
            File file = new File(fileUri.getPath());

            // The file goes as the multipart part "foto" and its name is also sent as a "foto"
            // parameter. The params map goes in the query string, not the multipart body.
            AndroidNetworking.upload(EndPoint.PROFIL)
                    .addMultipartFile("foto", file)
                    .addMultipartParameter("foto", file.getName())
                    .addQueryParameter(params)
                    .setTag(tag)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsObject(ServerResponse.class, serverResponseParsedRequestListener);

        } else {
            AndroidNetworking.get(EndPoint.PROFIL)
                    .addQueryParameter(params)
                    .setTag(tag)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsObject(ServerResponse.class, serverResponseParsedRequestListener);
        }
    }

    @Override
    public void getSaldo(Context context, String userid, String tag, SaldoCallback responseCallback) {
        AndroidNetworking.get(EndPoint.SALDO)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "1")
                .setTag(tag)
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(EbnSaldo.class, new ParsedRequestListener<EbnSaldo>() {
                    @Override
                    public void onResponse(EbnSaldo ebnSaldo) {
                        if (ebnSaldo.getSuccess()) {
                            // Reports only the first balance entry, turned into text; for example
                            // a balance of 50000 reaches the caller as "50000". A success reply is
                            // expected to carry at least one entry, since get(0) on an empty list
                            // throws.
                            responseCallback.onSuccess(String.valueOf(ebnSaldo.getSaldo().get(0).getSaldo()));
                        } else {
                            responseCallback.onFailure(ebnSaldo.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().contains("Cancel")) {
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    @Override
    public void getProfile(Context context, String userid, String tag, ProfileCallback responseCallback) {
        AndroidNetworking.get(EndPoint.PROFIL)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "1")
                .setTag(tag)
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(EbnUser.class, new ParsedRequestListener<EbnUser>() {
                    @Override
                    public void onResponse(EbnUser ebnUser) {
                        if (ebnUser.getSuccess()) {
                            responseCallback.onSuccess(ebnUser.getUser().get(0));
                        } else {
                            responseCallback.onFailure(ebnUser.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().contains("Cancel")) {
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    @Override
    public void getSlider(Context context, String tag, SliderCallback responseCallback) {
        AndroidNetworking.get(EndPoint.SLIDER)
                .setPriority(Priority.LOW)
                .setUserAgent("getUser")
                .setTag(tag)
                .build()
                .getAsObject(Slider.class, new ParsedRequestListener<Slider>() {
                    @Override
                    public void onResponse(Slider slider) {
                        if (slider.getSuccess()) {
                            responseCallback.onSuccess(slider);
                        } else {
                            responseCallback.onFailure(slider.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        responseCallback.onFailure(anError.getErrorDetail());
                    }
                });
    }

    @Override
    public void getDataPulsa(Context context, String userid, String tag, DataPulsaCallback responseCallback) {
        AndroidNetworking.get(EndPoint.PPOB)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "1")
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(DataPulsa.class, new ParsedRequestListener<DataPulsa>() {
                    @Override
                    public void onResponse(DataPulsa pulsa) {
                        if (pulsa.getSuccess()) {
                            responseCallback.onSuccess(pulsa, null);
                        } else {
                            responseCallback.onFailure(pulsa.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().contains("Cancel")) {
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    @Override
    public void getDataPilihanPulsa(Context context, String operator, String userid, String tag, DataPulsaCallback responseCallback) {
        AndroidNetworking.get(EndPoint.PPOB)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("code", operator)
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(DataPulsa.class, new ParsedRequestListener<DataPulsa>() {
                    @Override
                    public void onResponse(DataPulsa pulsa) {
                        if (pulsa.getSuccess()) {
                            // operator is passed back so the caller can tell which operator this list
                            // belongs to. getDataPulsa passes null in the same slot.
                            responseCallback.onSuccess(pulsa, operator);
                        } else {
                            responseCallback.onFailure(pulsa.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().contains("Cancel")) {
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    @Override
    public void beliPulsa(Context context, Map<String, String> params, String tag, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;

        AndroidNetworking.post(EndPoint.PROSES)
                .addQueryParameter(params)
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(ServerResponse.class, serverResponseParsedRequestListener);
    }

    @Override
    public void getDataInternet(Context context, String userid, String tag, DataInternetCallback responseCallback) {
        AndroidNetworking.get(EndPoint.PPOB)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "3")
                .setTag(tag)
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(DataInternet.class, new ParsedRequestListener<DataInternet>() {
                    @Override
                    public void onResponse(DataInternet dataInternet) {
                        if (dataInternet.getSuccess()) {
                            responseCallback.onSuccess(dataInternet, null);
                        } else {
                            responseCallback.onFailure(dataInternet.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().contains("Cancel")) {
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    @Override
    public void getDataPilihanInternet(Context context, String operator, String userid, String tag, DataInternetCallback responseCallback) {
        AndroidNetworking.get(EndPoint.PPOB)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("code", operator)
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(DataInternet.class, new ParsedRequestListener<DataInternet>() {
                    @Override
                    public void onResponse(DataInternet dataInternet) {
                        if (dataInternet.getSuccess()) {
                            responseCallback.onSuccess(dataInternet, operator);
                        } else {
                            responseCallback.onFailure(dataInternet.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().contains("Cancel")) {
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    @Override
    public void beliInternet(Context context, Map<String, String> params, String tag, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;

        AndroidNetworking.post(EndPoint.PROSES)
                .addQueryParameter(params)
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(ServerResponse.class, serverResponseParsedRequestListener);
    }

    @Override
    public void getDataGame(Context context, String userid, String tag, DataGameCallback responseCallback) {
        AndroidNetworking.get(EndPoint.PPOB)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "4")
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(DataGame.class, new ParsedRequestListener<DataGame>() {
                    @Override
                    public void onResponse(DataGame dataGame) {
                        if (dataGame.getSuccess()) {
                            responseCallback.onSuccess(dataGame, null);
                        } else {
                            responseCallback.onFailure(dataGame.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().contains("Cancel")) {
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    @Override
    public void getDataPilihanGame(Context context, String operator, String userid, String tag, DataGameCallback responseCallback) {
        AndroidNetworking.get(EndPoint.PPOB)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "5")
                .addQueryParameter("code", operator)
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(DataGame.class, new ParsedRequestListener<DataGame>() {
                    @Override
                    public void onResponse(DataGame dataGame) {
                        if (dataGame.getSuccess()) {
                            responseCallback.onSuccess(dataGame, operator);
                        } else {
                            responseCallback.onFailure(dataGame.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if(anError.getErrorDetail().contains("Cancel")){
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    @Override
    public void beliGame(Context context, Map<String, String> params, String tag, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;

        AndroidNetworking.post(EndPoint.PROSES)
                .addQueryParameter(params)
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(ServerResponse.class, serverResponseParsedRequestListener);
    }

    @Override
    public void getDataPln(Context context, String userId, String tag, DataPlnCallback responseCallback) {
        AndroidNetworking.get(EndPoint.PPOB)
                .addQueryParameter("userid", userId)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("code", "PLN")
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(DataPLN.class, new ParsedRequestListener<DataPLN>() {
                    @Override
                    public void onResponse(DataPLN dataPLN) {
                        if(dataPLN.getSuccess()){
                            responseCallback.onSuccess(dataPLN);
                        } else {
                            responseCallback.onFailure(dataPLN.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if(anError.getErrorDetail().contains("Cancel")){
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    @Override
    public void beliPln(Context context, Map<String, String> params, String tag, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;

        AndroidNetworking.post(EndPoint.PROSES)
                .addQueryParameter(params)
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(ServerResponse.class, serverResponseParsedRequestListener);
    }

    @Override
    public void getDataTagihan(Context context, String userid, String tag, DataTagihanCallback responseCallback) {
        AndroidNetworking.get(EndPoint.PPOB)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "6")
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsObject(DataPembayaran.class, new ParsedRequestListener<DataPembayaran>() {
                    @Override
                    public void onResponse(DataPembayaran dataPembayaran) {
                        if (dataPembayaran.getSuccess()) {
                            responseCallback.onSuccess(dataPembayaran);
                        } else {
                            responseCallback.onFailure(dataPembayaran.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        if(anError.getErrorDetail().contains("Cancel")){
                            responseCallback.onFailure("Proses dibatalkan");
                        } else {
                            responseCallback.onFailure(anError.getErrorDetail());
                        }
                    }
                });
    }

    /**
     * Goes through beliPulsa, so it also replaces the shared callback field and shares the same
     * reply listener.
     */
    @Override
    public void bayarTagihan(Context context, Map<String, String> params, String tag, ResponseCallback responseCallback) {
        // A bill goes to the same purchase endpoint; its aksi is in params.
        beliPulsa(context, params, tag, responseCallback);
    }

    @Override
    public void getProdukJenis(Context context, Map<String, String> params, String tag, ProdukCallback callback) {
        AndroidNetworking.get(EndPoint.PPOB)
                .addQueryParameter(params)
                .setPriority(Priority.LOW)
                .setTag(tag)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The array key comes from the request tag, so the tag passed in must
                            // be one that getArrayKey maps, such as "beliPulsa", "internet" or "game".
                            JSONArray produkArray = response.getJSONArray(getArrayKey(tag));
                            // All three fields are read before success is checked; if any is
                            // missing, the JSONException is caught below and reported as a
                            // failure.
                            boolean success = response.getBoolean("success");
                            String message = response.getString("message");

                            // Only a true success flag leads to onSuccess; a false flag passes the
                            // server message to onFailure.
                            if (success == true) {
                                Gson gson = new Gson();
                                // Gson rebuilds the array text into ProdukJenis objects. For
                                // example, a three-element array gives a list of size 3, and an
                                // empty array gives an empty list that still goes to onSuccess.
                                ProdukJenis[] produkJenis = gson.fromJson(produkArray.toString(), ProdukJenis[].class);
                                // Arrays.asList returns a fixed-size view, so copying it into an
                                // ArrayList gives the caller a list it can add to or remove from.
                                ArrayList<ProdukJenis> produkJenisList = new ArrayList<>(Arrays.asList(produkJenis));
                                callback.onSuccess(produkJenisList);
                            } else {
                                callback.onFailure(message);
                            }
                        } catch (JSONException e) {
                            // Any missing or mistyped field (array, success or message) ends here,
                            // and its exception message becomes the failure text.
                            e.printStackTrace();
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // No "Cancel" mapping here either, so a cancelled product request reports
                        // the raw error detail.
                        callback.onFailure(anError.getErrorDetail());
                    }
                });
    }

    @Override
    public void cancelRequest(String tag) {
        if(AndroidNetworking.isRequestRunning(tag)){
            AndroidNetworking.cancel(tag);
        }
    }

    // Maps a request tag to the JSON array key holding its products.
    private String getArrayKey(String tag) {
        // Starts empty, so an unmatched tag returns the empty string. getProdukJenis then reports
        // a failure when the reply has no array under that key.
        String key = "";

        // A switch on a null String throws NullPointerException, so the tag must not be null.
        switch (tag) {
            case "beliPulsa" : key = "produk_pulsa";
                break;
            case "internet" : key = "produk_paket_net";
                break;
            case "game" : key = "produk_game";
                break;
        }

        return key;
    }
}
