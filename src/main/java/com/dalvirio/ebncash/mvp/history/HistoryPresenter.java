/*
 * Fetches transaction history lists and single-transaction details from the history endpoint and
 * passes each result to a view callback. A presenter instance serves one view type: each
 * constructor stores only its own view, so only the matching load method can be used on that
 * instance. The five list loads check connectivity first and differ only in the aksi value, the
 * response class and the view; all of them use the tag "history". The five detail loads send aksi
 * 2 with a transaction id, parse DetailPulsa and share the tag "detail_trx_pulsa". cancelRequest
 * stops either group by its tag.
 */
package com.dalvirio.ebncash.mvp.history;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.model.DetailPulsa;
import com.dalvirio.ebncash.model.HistoryDeposit;
import com.dalvirio.ebncash.model.HistoryGame;
import com.dalvirio.ebncash.model.HistoryMutasi;
import com.dalvirio.ebncash.model.HistoryPulsa;
import com.dalvirio.ebncash.model.HistoryTagihan;
import com.dalvirio.ebncash.utils.NetworkUtil;

/**
 * Every load method runs in the same order: show progress, send the GET, then on any outcome hide
 * progress before passing on the list or a message.
 */
public class HistoryPresenter {

    /**
     * Read only by the connectivity check in the five list loads.
     */
    private Context context;
    /**
     * Exactly one of these ten view fields is set per instance, by whichever constructor was
     * called; the others stay null, so calling a load method that belongs to another view type
     * throws NullPointerException on its first line.
     */
    private HistoryView.historyPulsaView historyPulsaView;
    private HistoryView.historyDepositView historyDepositView;
    private HistoryView.historyTagihanView historyTagihanView;
    private HistoryView.historyGameView historyGameView;
    private HistoryView.historyMutasiView historyMutasiView;
    /**
     * The five detail views below each receive one transaction's lines from the detail loads.
     */
    private HistoryView.historyDetailPulsaView historyDetailPulsaView;
    private HistoryView.historyDetailDepositView historyDetailDepositView;
    private HistoryView.historyDetailTagihanView historyDetailTagihanView;
    private HistoryView.historyDetailGameView historyDetailGameView;
    private HistoryView.historyDetailMutasiView historyDetailMutasiView;

    /**
     * Java picks the constructor from the static type of the view argument; an object implementing
     * more than one of these interfaces must be cast to choose one. This one enables
     * loadHistoryPulsa only.
     */
    public HistoryPresenter(Context context, HistoryView.historyPulsaView historyPulsaView) {
        this.context = context;
        this.historyPulsaView = historyPulsaView;
    }

    /**
     * Enables loadHistoryDeposit only.
     */
    public HistoryPresenter(Context context, HistoryView.historyDepositView historyDepositView) {
        this.context = context;
        this.historyDepositView = historyDepositView;
    }

    /**
     * Enables loadHistoryTagihan only.
     */
    public HistoryPresenter(Context context, HistoryView.historyTagihanView historyTagihanView) {
        this.context = context;
        this.historyTagihanView = historyTagihanView;
    }

    /**
     * Enables loadHistoryGame only.
     */
    public HistoryPresenter(Context context, HistoryView.historyGameView historyGameView) {
        this.context = context;
        this.historyGameView = historyGameView;
    }

    /**
     * Enables loadHistoryMutasi only.
     */
    public HistoryPresenter(Context context, HistoryView.historyMutasiView historyMutasiView) {
        this.context = context;
        this.historyMutasiView = historyMutasiView;
    }

    /**
     * Enables loadDetailPulsaTrx only; the context is stored, but the detail loads never read it.
     */
    public HistoryPresenter(Context context, HistoryView.historyDetailPulsaView historyDetailPulsaView) {
        this.context = context;
        this.historyDetailPulsaView = historyDetailPulsaView;
    }

    /**
     * Enables loadDetailDepositTrx only.
     */
    public HistoryPresenter(Context context, HistoryView.historyDetailDepositView historyDetailDepositView) {
        this.context = context;
        this.historyDetailDepositView = historyDetailDepositView;
    }

    /**
     * Enables loadDetailTagihanTrx only.
     */
    public HistoryPresenter(Context context, HistoryView.historyDetailTagihanView historyDetailTagihanView) {
        this.context = context;
        this.historyDetailTagihanView = historyDetailTagihanView;
    }

    /**
     * Enables loadDetailGameTrx only.
     */
    public HistoryPresenter(Context context, HistoryView.historyDetailGameView historyDetailGameView) {
        this.context = context;
        this.historyDetailGameView = historyDetailGameView;
    }

    /**
     * Enables loadDetailMutasiTrx only.
     */
    public HistoryPresenter(Context context, HistoryView.historyDetailMutasiView historyDetailMutasiView) {
        this.context = context;
        this.historyDetailMutasiView = historyDetailMutasiView;
    }

    /**
     * userId, fromDate and toDate go out unchanged as userid, dtfrom and dtto; nothing here checks
     * their format or that fromDate comes first, so empty or swapped values reach the server as
     * given. aksi 1 picks this list.
     */
    public void loadHistoryPulsa(String userId, String fromDate, String toDate){
        //set loading
        historyPulsaView.onShowProgress();
        // check apa ada koneksi internet ?
        if(NetworkUtil.isNetworkAvailable(context)){
            // Tag "history" is shared by all five list loads, so cancelRequest("history") stops
            // whichever is running, and two list loads in flight at once are cancelled together.
            AndroidNetworking.get(EndPoint.HISTORY)
                    .setTag("history")
                    .addQueryParameter("userid", userId)
                    .addQueryParameter("aksi", "1")
                    .addQueryParameter("dtfrom", fromDate)
                    .addQueryParameter("dtto", toDate)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(HistoryPulsa.class, new ParsedRequestListener<HistoryPulsa>() {
                        // The reply is parsed into HistoryPulsa; its success flag decides between
                        // delivering the list and reporting a message.
                        @Override
                        public void onResponse(HistoryPulsa pulsa) {
                            // Hidden before either outcome, so the view never shows progress
                            // alongside results or an error.
                            historyPulsaView.onHideProgress();
                            // A reply with success true and an empty history_pulsa list still goes
                            // to onHistoryLoaded, so the view handles the empty case itself.
                            if(pulsa.getSuccess()){
                                //sukses
                                historyPulsaView.onHistoryLoaded(pulsa.getHistory_pulsa());
                            }else{
                                // Server-side refusal, reported with the server's message through
                                // the same onFailed used for network errors.
                                historyPulsaView.onFailed(pulsa.getMessage());
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // Transport or parsing failure; the library's error detail becomes the
                            // message.
                            historyPulsaView.onHideProgress();
                            historyPulsaView.onFailed(anError.getErrorDetail());
                        }
                    });
        }else {
            // Offline path: no request is sent, but progress was already shown above, so it is
            // hidden here before the fixed message.
            historyPulsaView.onHideProgress();
            historyPulsaView.onFailed("Tidak ada koneksi Internet !");
        }
    }

    /**
     * Same flow as loadHistoryPulsa, sending aksi 7 and parsing HistoryDeposit; the view receives
     * getHistory_deposit.
     */
    public void loadHistoryDeposit(String userId, String datefrom, String dateto){
        //set loading
        historyDepositView.onShowProgress();
        // check apa ada koneksi internet ?
        if(NetworkUtil.isNetworkAvailable(context)){
            // Carries the shared "history" tag, so cancelling it also cancels any other list load
            // running at the same time.
            AndroidNetworking.get(EndPoint.HISTORY)
                    .setTag("history")
                    .addQueryParameter("userid", userId)
                    .addQueryParameter("aksi", "7")
                    .addQueryParameter("dtfrom", datefrom)
                    .addQueryParameter("dtto", dateto)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(HistoryDeposit.class, new ParsedRequestListener<HistoryDeposit>() {
                        @Override
                        public void onResponse(HistoryDeposit deposit) {
                            // Progress is closed before choosing between the list and a message.
                            historyDepositView.onHideProgress();
                            if(deposit.getSuccess()){
                                //sukses
                                historyDepositView.onHistoryLoaded(deposit.getHistory_deposit());
                            }else {
                                // The refusal text comes from the deposit response itself.
                                historyDepositView.onFailed(deposit.getMessage());
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            historyDepositView.onHideProgress();
                            // The networking library's error detail becomes the message.
                            historyDepositView.onFailed(anError.getErrorDetail());
                        }
                    });
        }else{
            // Offline branch; the progress shown at the start is closed first.
            historyDepositView.onHideProgress();
            historyDepositView.onFailed("Tidak ada koneksi Internet !");
        }
    }

    /**
     * Same flow with aksi 3 and HistoryTagihan; the result list comes from getHistory_tagihan.
     */
    public void loadHistoryTagihan(String userId, String datefrom, String dateto){
        //set loading
        historyTagihanView.onShowProgress();
        // check apa ada koneksi internet ?
        if(NetworkUtil.isNetworkAvailable(context)){
            AndroidNetworking.get(EndPoint.HISTORY)
                    .setTag("history")
                    .addQueryParameter("userid", userId)
                    .addQueryParameter("aksi", "3")
                    .addQueryParameter("dtfrom", datefrom)
                    .addQueryParameter("dtto", dateto)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(HistoryTagihan.class, new ParsedRequestListener<HistoryTagihan>() {
                        @Override
                        public void onResponse(HistoryTagihan tagihan) {
                            historyTagihanView.onHideProgress();
                            // success false sends the response message instead of the list.
                            if(tagihan.getSuccess()){
                                //sukses
                                historyTagihanView.onHistoryLoaded(tagihan.getHistory_tagihan());
                            }else{
                                historyTagihanView.onFailed(tagihan.getMessage());
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            historyTagihanView.onHideProgress();
                            // Network or parsing failure, closed and reported the same way as the
                            // other list loads.
                            historyTagihanView.onFailed(anError.getErrorDetail());
                        }
                    });
        }else{
            // No request is sent when offline; progress is closed before the fixed message.
            historyTagihanView.onHideProgress();
            historyTagihanView.onFailed("Tidak ada koneksi Internet !");
        }
    }

    /**
     * Same flow with aksi 5 and HistoryGame; the result list comes from getHistory_game.
     */
    public void loadHistoryGame(String userId, String datefrom, String dateto){
        //set loading
        historyGameView.onShowProgress();
        // check apa ada koneksi internet ?
        if(NetworkUtil.isNetworkAvailable(context)){
            AndroidNetworking.get(EndPoint.HISTORY)
                    .setTag("history")
                    .addQueryParameter("userid", userId)
                    .addQueryParameter("aksi", "5")
                    .addQueryParameter("dtfrom", datefrom)
                    .addQueryParameter("dtto", dateto)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(HistoryGame.class, new ParsedRequestListener<HistoryGame>() {
                        @Override
                        public void onResponse(HistoryGame game) {
                            historyGameView.onHideProgress();
                            // success false sends the response message instead of the list.
                            if(game.getSuccess()){
                                //sukses
                                historyGameView.onHistoryLoaded(game.getHistory_game());
                            }else{
                                historyGameView.onFailed(game.getMessage());
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            historyGameView.onHideProgress();
                            historyGameView.onFailed(anError.getErrorDetail());
                        }
                    });
        }else {
            // Offline branch mirrors the other list loads.
            historyGameView.onHideProgress();
            historyGameView.onFailed("Tidak ada koneksi Internet !");
        }
    }

    /**
     * Same flow with aksi 9 and HistoryMutasi; the result list comes from getHistory_mutasi.
     */
    public void loadHistoryMutasi(String userId, String datefrom, String dateto){
        //set loading
        historyMutasiView.onShowProgress();
        // check apa ada koneksi internet ?
        if(NetworkUtil.isNetworkAvailable(context)){
            AndroidNetworking.get(EndPoint.HISTORY)
                    .setTag("history")
                    .addQueryParameter("userid", userId)
                    .addQueryParameter("aksi", "9")
                    .addQueryParameter("dtfrom", datefrom)
                    .addQueryParameter("dtto", dateto)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(HistoryMutasi.class, new ParsedRequestListener<HistoryMutasi>() {
                        @Override
                        public void onResponse(HistoryMutasi mutasi) {
                            historyMutasiView.onHideProgress();
                            // success false sends the response message instead of the list.
                            if(mutasi.getSuccess()){
                                //sukses
                                historyMutasiView.onHistoryLoaded(mutasi.getHistory_mutasi());
                            }else{
                                historyMutasiView.onFailed(mutasi.getMessage());
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            historyMutasiView.onHideProgress();
                            historyMutasiView.onFailed(anError.getErrorDetail());
                        }
                    });
        }else {
            // Offline branch mirrors the other list loads.
            historyMutasiView.onHideProgress();
            historyMutasiView.onFailed("Tidak ada koneksi Internet !");
        }
    }

    /**
     * Unlike the list loads, there is no connectivity check before sending; id names the
     * transaction whose detail lines are fetched with aksi 2 and no date range.
     */
    public void loadDetailPulsaTrx(String userId, String id){
        //set loading
        historyDetailPulsaView.onShowProgress();
        // Tag "detail_trx_pulsa" is shared by all five detail loads, so one cancelRequest call
        // stops any of them that is running.
        AndroidNetworking.get(EndPoint.HISTORY)
                .addQueryParameter("userid", userId)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("id", id)
                .setTag("detail_trx_pulsa")
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(DetailPulsa.class, new ParsedRequestListener<DetailPulsa>() {
                    @Override
                    public void onResponse(DetailPulsa pulsa) {
                        // Progress is closed before the success check, as in the list loads.
                        historyDetailPulsaView.onHideProgress();
                        // Only the detail_pulsa list of the response is passed on; a false flag
                        // sends the server message instead.
                        if(pulsa.getSuccess()){
                            //sukses
                            historyDetailPulsaView.onDetailTrxLoaded(pulsa.getDetail_pulsa());
                        }else{
                            historyDetailPulsaView.onFailed(pulsa.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        historyDetailPulsaView.onHideProgress();
                        // Transport or parsing failure, reported with the library's error detail.
                        historyDetailPulsaView.onFailed(anError.getErrorDetail());
                    }
                });
    }

    /**
     * Sends the same request as loadDetailPulsaTrx (aksi 2, DetailPulsa, the same tag); only the
     * view receiving the result differs.
     */
    public void loadDetailDepositTrx(String userId, String id){
        //set loading
        historyDetailDepositView.onShowProgress();
        AndroidNetworking.get(EndPoint.HISTORY)
                .addQueryParameter("userid", userId)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("id", id)
                .setTag("detail_trx_pulsa")
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(DetailPulsa.class, new ParsedRequestListener<DetailPulsa>() {
                    @Override
                    public void onResponse(DetailPulsa pulsa) {
                        historyDetailDepositView.onHideProgress();
                        if(pulsa.getSuccess()){
                            //sukses
                            historyDetailDepositView.onDetailTrxLoaded(pulsa.getDetail_pulsa());
                        }else{
                            historyDetailDepositView.onFailed(pulsa.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        historyDetailDepositView.onHideProgress();
                        historyDetailDepositView.onFailed(anError.getErrorDetail());
                    }
                });
    }

    /**
     * Same request as loadDetailPulsaTrx; the result goes to the tagihan detail view.
     */
    public void loadDetailTagihanTrx(String userId, String id){
        //set loading
        historyDetailTagihanView.onShowProgress();
        AndroidNetworking.get(EndPoint.HISTORY)
                .addQueryParameter("userid", userId)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("id", id)
                .setTag("detail_trx_pulsa")
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(DetailPulsa.class, new ParsedRequestListener<DetailPulsa>() {
                    @Override
                    public void onResponse(DetailPulsa pulsa) {
                        historyDetailTagihanView.onHideProgress();
                        if(pulsa.getSuccess()){
                            //sukses
                            historyDetailTagihanView.onDetailTrxLoaded(pulsa.getDetail_pulsa());
                        }else{
                            historyDetailTagihanView.onFailed(pulsa.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        historyDetailTagihanView.onHideProgress();
                        historyDetailTagihanView.onFailed(anError.getErrorDetail());
                    }
                });
    }

    /**
     * Same request as loadDetailPulsaTrx; the result goes to the game detail view.
     */
    public void loadDetailGameTrx(String userId, String id){
        //set loading
        historyDetailGameView.onShowProgress();
        AndroidNetworking.get(EndPoint.HISTORY)
                .addQueryParameter("userid", userId)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("id", id)
                .setTag("detail_trx_pulsa")
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(DetailPulsa.class, new ParsedRequestListener<DetailPulsa>() {
                    @Override
                    public void onResponse(DetailPulsa pulsa) {
                        historyDetailGameView.onHideProgress();
                        if(pulsa.getSuccess()){
                            //sukses
                            historyDetailGameView.onDetailTrxLoaded(pulsa.getDetail_pulsa());
                        }else{
                            historyDetailGameView.onFailed(pulsa.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        historyDetailGameView.onHideProgress();
                        historyDetailGameView.onFailed(anError.getErrorDetail());
                    }
                });
    }

    /**
     * Same request as loadDetailPulsaTrx; the result goes to the mutasi detail view.
     */
    public void loadDetailMutasiTrx(String userId, String id){
        //set loading
        historyDetailMutasiView.onShowProgress();
        AndroidNetworking.get(EndPoint.HISTORY)
                .addQueryParameter("userid", userId)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("id", id)
                .setTag("detail_trx_pulsa")
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(DetailPulsa.class, new ParsedRequestListener<DetailPulsa>() {
                    @Override
                    public void onResponse(DetailPulsa pulsa) {
                        historyDetailMutasiView.onHideProgress();
                        if(pulsa.getSuccess()){
                            //sukses
                            historyDetailMutasiView.onDetailTrxLoaded(pulsa.getDetail_pulsa());
                        }else{
                            historyDetailMutasiView.onFailed(pulsa.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        historyDetailMutasiView.onHideProgress();
                        historyDetailMutasiView.onFailed(anError.getErrorDetail());
                    }
                });
    }

    /**
     * Callers pass "history" or "detail_trx_pulsa"; the running check makes a tag with nothing in
     * flight a no-op.
     */
    public void cancelRequest(String requestTag){
        //check dulu apa masih request ?
        if(AndroidNetworking.isRequestRunning(requestTag)){
            // Cancels every request carrying this tag, not only the most recent one.
            AndroidNetworking.cancel(requestTag);
        }
    }
}
