/*
 * Loads product lists for pulsa, internet, game, PLN and bill (tagihan) screens, submits
 * purchases, and passes each result to the one view the constructor received. Each public request
 * first records its tag constant in the shared tag field. Remote requests also check connectivity,
 * then show progress and hand off to the remote or local DataSource with a callback. The callbacks
 * hide progress and read tag when the result arrives, both for error reports and, in
 * responseCallback, to pick the view that gets a purchase result. Successful pulsa, internet and
 * game list results are also written to the local database through LocalDataSource.
 */
package com.dalvirio.ebncash.mvp.ppob;

import android.content.Context;

import com.dalvirio.ebncash.db.AppDatabase;
import com.dalvirio.ebncash.model.DataGame;
import com.dalvirio.ebncash.model.DataInternet;
import com.dalvirio.ebncash.model.DataPLN;
import com.dalvirio.ebncash.model.DataPembayaran;
import com.dalvirio.ebncash.model.DataPulsa;
import com.dalvirio.ebncash.source.DataSource;
import com.dalvirio.ebncash.source.LocalDataSource;
import com.dalvirio.ebncash.source.RemoteDataSource;
import com.dalvirio.ebncash.source.threading.MainUiThread;
import com.dalvirio.ebncash.source.threading.ThreadExecutor;
import com.dalvirio.ebncash.utils.NetworkUtil;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.HashMap;
import java.util.Map;

public class PpobPresenter {
    /**
     * Each tag constant names one request: it goes to the data source with the call, is what
     * cancelRequest cancels by, and the purchase tags are the keys responseCallback switches on.
     */
    public static final String TAG_REQ_DATA_PULSA = "pulsa";
    public static final String TAG_REQ_DATA_PLHN_PULSA = "pilPulsa";
    public static final String TAG_REQ_BELI_PULSA = "beliPulsa";
    public static final String TAG_REQ_DATA_INET = "internet";
    public static final String TAG_REQ_DATA_PLHN_INET = "pilInternet";
    public static final String TAG_REQ_BELI_PAKET_INET = "beliInternet";
    public static final String TAG_REQ_DATA_GAME = "game";
    public static final String TAG_REQ_DATA_PLHN_GAME = "pilGame";
    public static final String TAG_REQ_BELI_GAME = "beliGame";
    public static final String TAG_REQ_DATA_PLN = "pln";
    public static final String TAG_REQ_BELI_PLN = "beliPln";
    public static final String TAG_REQ_DATA_TAGIHAN = "tagihan";
    public static final String TAG_REQ_BELI_TAGIHAN = "submitTagihan";
    private Context context;
    /**
     * Every request method sets this before starting, and the callbacks read it when results
     * arrive, so a second request overwrites it and only the latest request's tag is used for
     * routing, error reports and cancelRequest.
     */
    private String tag;
    /**
     * Only the view passed to the chosen constructor is non-null, so callers may use only the
     * methods for that product kind.
     */
    private PpobView.PulsaView pulsaView;
    private PpobView.InternetView internetView;
    private PpobView.GameView gameView;
    private PpobView.plnView plnView;
    private PpobView.pembayaranView pembayaranView;
    /**
     * Set by initSources in every constructor; the success callbacks cast localDataSource to
     * LocalDataSource to save results.
     */
    private DataSource remoteDataSource;
    private DataSource localDataSource;

    /**
     * There is one constructor per view type; each stores its view and then calls initSources,
     * which must run before any request method.
     */
    public PpobPresenter(Context context, PpobView.GameView gameView) {
        this.context = context;
        this.gameView = gameView;
        initSources();
    }

    public PpobPresenter(Context context, PpobView.InternetView internetView) {
        this.context = context;
        this.internetView = internetView;
        initSources();
    }

    public PpobPresenter(Context context, PpobView.PulsaView pulsaView) {
        this.context = context;
        this.pulsaView = pulsaView;
        initSources();
    }

    public PpobPresenter(Context context, PpobView.pembayaranView pembayaranView) {
        this.context = context;
        this.pembayaranView = pembayaranView;
        initSources();
    }

    public PpobPresenter(Context context, PpobView.plnView plnView) {
        this.context = context;
        this.plnView = plnView;
        initSources();
    }

    /**
     * Builds both sources on the same main-thread handle and background executor; the local one
     * also gets the DBFlow database for AppDatabase.
     */
    private void initSources() {
        ThreadExecutor threadExecutor = ThreadExecutor.getInstance();
        MainUiThread mainUiThread = MainUiThread.getInstance();
        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        remoteDataSource = RemoteDataSource.getInstance(mainUiThread, threadExecutor);
        localDataSource = LocalDataSource.getInstance(mainUiThread, threadExecutor, database);
    }

    /**
     * Loads the pulsa type list remotely through pulsaCallback; when offline it reports onFailed
     * with tag "pulsa" without showing progress, so there is nothing to hide.
     */
    public void loadDataProdukPulsa(String userId) {
        tag = TAG_REQ_DATA_PULSA;
        if (NetworkUtil.isNetworkAvailable(context)) {
            pulsaView.onShowProgress();
            remoteDataSource.getDataPulsa(context, userId, tag, pulsaCallback);
        } else {
            pulsaView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * Reads saved choices from the local database, so there is no network check here, unlike the
     * remote loaders.
     */
    public void loadDataPilihanPulsaFromDb(String userId, String kode) {
        tag = TAG_REQ_DATA_PLHN_PULSA;
        pulsaView.onShowProgress();
        localDataSource.getDataPilihanPulsa(context, kode, userId, tag, pulsaCallback);
    }

    /**
     * Remote counterpart of loadDataPilihanPulsaFromDb and shares its tag, so cancelRequest after
     * either one targets "pilPulsa".
     */
    public void loadDataProdukPilihanPulsa(String userId, String kode) {
        tag = TAG_REQ_DATA_PLHN_PULSA;
        if (NetworkUtil.isNetworkAvailable(context)) {
            pulsaView.onShowProgress();
            remoteDataSource.getDataPilihanPulsa(context, kode, userId, tag, pulsaCallback);
        } else {
            pulsaView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * Builds the purchase form with aksi "1". The body is assembled even when offline but is sent
     * only when the network check passes. Example: a successful reply reaches responseCallback,
     * which sees tag "beliPulsa" and calls pulsaView.onHideProgress, then onTransactionSuccess.
     */
    public void beliPulsa(String userId, String token, String kode, String kodeTrx, String hp, String trxKe) {
        tag = TAG_REQ_BELI_PULSA;
        Map<String, String> body = new HashMap<>();
        body.put("userid", userId);
        body.put("aksi", "1");
        body.put("token", token);
        body.put("kode", kode);
        body.put("kodetrx", kodeTrx);
        body.put("hp", hp);
        body.put("trxke", trxKe);
        if (NetworkUtil.isNetworkAvailable(context)) {
            pulsaView.onShowProgress();
            remoteDataSource.beliPulsa(context, body, tag, responseCallback);
        } else {
            pulsaView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * Same flow as loadDataProdukPulsa for internet packages, answered through
     * dataInternetCallback.
     */
    public void loadDataInternet(String userId) {
        tag = TAG_REQ_DATA_INET;
        if (NetworkUtil.isNetworkAvailable(context)) {
            internetView.onShowProgress();
            remoteDataSource.getDataInternet(context, userId, tag, dataInternetCallback);
        } else {
            internetView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * Local read with no connectivity check, like its pulsa counterpart.
     */
    public void loadDataPilihanInternetFromDb(String userId, String kode) {
        tag = TAG_REQ_DATA_PLHN_INET;
        internetView.onShowProgress();
        localDataSource.getDataPilihanInternet(context, kode, userId, tag, dataInternetCallback);
    }

    public void loadDataProdukPilihanInternet(String userId, String kode) {
        tag = TAG_REQ_DATA_PLHN_INET;
        if (NetworkUtil.isNetworkAvailable(context)) {
            internetView.onShowProgress();
            remoteDataSource.getDataPilihanInternet(context, kode, userId, tag, dataInternetCallback);
        } else {
            internetView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * Same form fields and aksi "1" as beliPulsa; the tag "beliInternet" is what makes
     * responseCallback route the reply to internetView.
     */
    public void beliPaketInternet(String userId, String token, String kode, String kodeTrx, String hp, String trxKe) {
        tag = TAG_REQ_BELI_PAKET_INET;
        Map<String, String> body = new HashMap<>();
        body.put("userid", userId);
        body.put("aksi", "1");
        body.put("token", token);
        body.put("kode", kode);
        body.put("kodetrx", kodeTrx);
        body.put("hp", hp);
        body.put("trxke", trxKe);
        if (NetworkUtil.isNetworkAvailable(context)) {
            internetView.onShowProgress();
            remoteDataSource.beliInternet(context, body, tag, responseCallback);
        } else {
            internetView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * Game list loader; it mirrors the pulsa and internet loaders, using gameCallback.
     */
    public void loadDataGame(String userId) {
        tag = TAG_REQ_DATA_GAME;
        if (NetworkUtil.isNetworkAvailable(context)) {
            gameView.onShowProgress();
            remoteDataSource.getDataGame(context, userId, tag, gameCallback);
        } else {
            gameView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    public void loadDataPilihanGameFromDb(String userId, String kode) {
        tag = TAG_REQ_DATA_PLHN_GAME;
        gameView.onShowProgress();
        localDataSource.getDataPilihanGame(context, kode, userId, tag, gameCallback);
    }

    public void loadDataProdukPilihanGame(String userId, String kode) {
        tag = TAG_REQ_DATA_PLHN_GAME;
        if (NetworkUtil.isNetworkAvailable(context)) {
            gameView.onShowProgress();
            remoteDataSource.getDataPilihanGame(context, kode, userId, tag, gameCallback);
        } else {
            gameView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * The game voucher form uses aksi "5"; the tag "beliGame" sends the reply to gameView in
     * responseCallback.
     */
    public void beliVoucherGame(String userId, String token, String kode, String kodeTrx, String hp, String trxKe) {
        tag = TAG_REQ_BELI_GAME;
        Map<String, String> body = new HashMap<>();
        body.put("userid", userId);
        body.put("aksi", "5");
        body.put("token", token);
        body.put("kode", kode);
        body.put("kodetrx", kodeTrx);
        body.put("hp", hp);
        body.put("trxke", trxKe);
        if (NetworkUtil.isNetworkAvailable(context)) {
            gameView.onShowProgress();
            remoteDataSource.beliInternet(context, body, tag, responseCallback);
        } else {
            gameView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * The PLN and bill-type lists use inline callbacks with no code and are not cached locally,
     * unlike pulsa, internet and game.
     */
    public void loadDataProdukPilihanPLN(String userId) {
        tag = TAG_REQ_DATA_PLN;
        if (NetworkUtil.isNetworkAvailable(context)) {
            plnView.onShowProgress();
            // This callback reads the tag field when the reply arrives, not the value set above.
            remoteDataSource.getDataPln(context, userId, tag, new DataSource.DataPlnCallback() {
                @Override
                public void onSuccess(DataPLN dataPLN) {
                    plnView.onHideProgress();
                    plnView.onProdukPilihanLoaded(dataPLN.getProduk_pilihan());
                }

                @Override
                public void onFailure(String message) {
                    plnView.onHideProgress();
                    plnView.onFailed(tag, message);
                }
            });
        } else {
            plnView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * PLN purchase: aksi "2", kode fixed to "PLN" rather than taken from a parameter, and an extra
     * idpel field from idPel.
     */
    public void beliTokenPLN(String userId, String token, String kodeTrx, String idPel, String hp, String trxKe) {
        tag = TAG_REQ_BELI_PLN;
        Map<String, String> body = new HashMap<>();
        body.put("userid", userId);
        body.put("aksi", "2");
        body.put("token", token);
        body.put("kode", "PLN");
        body.put("kodetrx", kodeTrx);
        body.put("idpel", idPel);
        body.put("hp", hp);
        body.put("trxke", trxKe);
        if (NetworkUtil.isNetworkAvailable(context)) {
            plnView.onShowProgress();
            remoteDataSource.beliPln(context, body, tag, responseCallback);
        } else {
            plnView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * Results go straight from getPpob_bayar to the view.
     */
    public void loadDataJenisPembayaran(String userId) {
        tag = TAG_REQ_DATA_TAGIHAN;
        if (NetworkUtil.isNetworkAvailable(context)) {
            pembayaranView.onShowProgress();
            remoteDataSource.getDataTagihan(context, userId, tag, new DataSource.DataTagihanCallback() {
                @Override
                public void onSuccess(DataPembayaran dataPembayaran) {
                    pembayaranView.onHideProgress();
                    pembayaranView.onProdukPilihanLoaded(dataPembayaran.getPpob_bayar());
                }

                @Override
                public void onFailure(String message) {
                    pembayaranView.onHideProgress();
                    pembayaranView.onFailed(tag, message);
                }
            });
        } else {
            pembayaranView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * Bill payment: aksi "3" with the bill type's code and the contract number (nokontrak).
     */
    public void bayarTagihan(String userId, String token, String kode, String noKontrak, String hp) {
        // Unlike the other purchase forms, this one has no kodetrx or trxke field.
        tag = TAG_REQ_BELI_TAGIHAN;
        Map<String, String> body = new HashMap<>();
        body.put("userid", userId);
        body.put("aksi", "3");
        body.put("token", token);
        body.put("kode", kode);
        body.put("nokontrak", noKontrak);
        body.put("hp", hp);
        if (NetworkUtil.isNetworkAvailable(context)) {
            pembayaranView.onShowProgress();
            remoteDataSource.bayarTagihan(context, body, tag, responseCallback);
        } else {
            pembayaranView.onFailed(tag, "Internet OFFLINE\nAnda harus terhubung ke internet untuk menggunakan layanan ini");
        }
    }

    /**
     * Cancels only by the current tag, so when requests overlap, only the one started last can be
     * cancelled here.
     */
    public void cancelRequest() {
        remoteDataSource.cancelRequest(tag);
    }

    // A null code means the product type list was loaded, otherwise the choices for that code
    private DataSource.DataPulsaCallback pulsaCallback = new DataSource.DataPulsaCallback() {
        // Field initializers like this run before the constructor body, and so before initSources;
        // this works because localDataSource and the views are read only when a result arrives.
        @Override
        public void onSuccess(DataPulsa dataPulsa, String kode) {
            if (kode == null) {
                ((LocalDataSource) localDataSource).saveDataJenisToDB("pulsa", dataPulsa.getProduk_pulsa());
                // The type list is saved under "pulsa" before the view is told.
                pulsaView.onHideProgress();
                pulsaView.onProdukPulsaLoaded(dataPulsa.getProduk_pulsa());
            } else {
                ((LocalDataSource) localDataSource).saveDataPilihanToDB(dataPulsa.getProduk_pilihan(), kode);
                // Choices are saved keyed by kode, then shown with that same kode so the view
                // knows which type they belong to.
                pulsaView.onHideProgress();
                pulsaView.onProdukPilihanLoaded(dataPulsa.getProduk_pilihan(), kode);
            }
        }

        @Override
        public void onFailure(String message) {
            // The failure report carries tag as it is now, which is the tag of the latest request.
            pulsaView.onHideProgress();
            pulsaView.onFailed(tag, message);
        }
    };
    /**
     * Same null-code convention as pulsaCallback, caching under type "internet".
     */
    private DataSource.DataInternetCallback dataInternetCallback = new DataSource.DataInternetCallback() {
        @Override
        public void onSuccess(DataInternet dataInternet, String kode) {
            if (kode == null) {
                ((LocalDataSource) localDataSource).saveDataJenisToDB("internet", dataInternet.getProduk_paket_net());
                internetView.onHideProgress();
                internetView.onProdukInternetLoaded(dataInternet.getProduk_paket_net());
            } else {
                ((LocalDataSource) localDataSource).saveDataPilihanToDB(dataInternet.getProduk_pilihan(), kode);
                internetView.onHideProgress();
                internetView.onProdukPilihanLoaded(dataInternet.getProduk_pilihan(), kode);
            }
        }

        @Override
        public void onFailure(String message) {
            internetView.onHideProgress();
            internetView.onFailed(tag, message);
        }
    };
    /**
     * Same null-code convention as pulsaCallback, caching under type "game".
     */
    private DataSource.DataGameCallback gameCallback = new DataSource.DataGameCallback() {
        @Override
        public void onSuccess(DataGame dataGame, String kode) {
            if (kode == null) {
                ((LocalDataSource) localDataSource).saveDataJenisToDB("game", dataGame.getProduk_game());
                gameView.onHideProgress();
                gameView.onProdukGameLoaded(dataGame.getProduk_game());
            } else {
                ((LocalDataSource) localDataSource).saveDataPilihanToDB(dataGame.getProduk_pilihan(), kode);
                gameView.onHideProgress();
                gameView.onProdukPilihanLoaded(dataGame.getProduk_pilihan(), kode);
            }
        }

        @Override
        public void onFailure(String message) {
            gameView.onHideProgress();
            gameView.onFailed(tag, message);
        }
    };

    /**
     * Shared by all five purchase methods and routed by tag. If a list load sets tag after a
     * purchase starts, the purchase result matches no case and reaches no view.
     */
    private DataSource.ResponseCallback responseCallback = new DataSource.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            // Example: bayarTagihan sets tag "submitTagihan", so a success lands in the
            // TAG_REQ_BELI_TAGIHAN case, and only pembayaranView, the one non-null view for that
            // presenter, is touched.
            switch (tag) {
                case TAG_REQ_BELI_PULSA:
                    pulsaView.onHideProgress();
                    pulsaView.onTransactionSuccess(response);
                    break;
                case TAG_REQ_BELI_PAKET_INET:
                    internetView.onHideProgress();
                    internetView.onTransactionSuccess(response);
                    break;
                case TAG_REQ_BELI_GAME:
                    gameView.onHideProgress();
                    gameView.onTransactionSuccess(response);
                    break;
                case TAG_REQ_BELI_PLN:
                    plnView.onHideProgress();
                    plnView.onTransactionSuccess(response);
                    break;
                case TAG_REQ_BELI_TAGIHAN:
                    pembayaranView.onHideProgress();
                    pembayaranView.onTransactionSuccess(response);
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            // Mirrors onSuccess but calls onTransactionFailed rather than onFailed, so purchase
            // errors reach the view without a tag.
            switch (tag) {
                case TAG_REQ_BELI_PULSA:
                    pulsaView.onHideProgress();
                    pulsaView.onTransactionFailed(message);
                    break;
                case TAG_REQ_BELI_PAKET_INET:
                    internetView.onHideProgress();
                    internetView.onTransactionFailed(message);
                    break;
                case TAG_REQ_BELI_GAME:
                    gameView.onHideProgress();
                    gameView.onTransactionFailed(message);
                    break;
                case TAG_REQ_BELI_PLN:
                    plnView.onHideProgress();
                    plnView.onTransactionFailed(message);
                    break;
                case TAG_REQ_BELI_TAGIHAN:
                    pembayaranView.onHideProgress();
                    pembayaranView.onTransactionFailed(message);
                    break;
            }
        }
    };
}
