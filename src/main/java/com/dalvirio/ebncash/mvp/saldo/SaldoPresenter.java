/*
 * Calls the balance-related server endpoints directly through the AndroidNetworking client and
 * reports results to a SaldoView. Each method builds a GET request with the member id, an aksi
 * code and its own query parameters. It then maps the response's success flag onto the view's
 * success or failure callbacks, while transport errors go to onFailed with the error detail.
 * Requests that show progress hide it on every response and error path before reporting. Only the
 * bank list request carries the tag that cancelRequest looks for.
 */
package com.dalvirio.ebncash.mvp.saldo;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.model.Bank;
import com.dalvirio.ebncash.model.HistoryDeposit;
import com.dalvirio.ebncash.model.ServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SaldoPresenter {
    private SaldoView saldoView;

    public SaldoPresenter(SaldoView view) {
        saldoView = view;
    }

    /**
     * The reply is parsed into a Bank; a false success flag sends its message to onFailed rather
     * than passing a list to onBankLoaded.
     */
    public void loadBank(String userid) {
        saldoView.onShowProgress();
        AndroidNetworking.get(EndPoint.BANK)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "1")
                .setPriority(Priority.LOW)
                .setTag("saldo")
                .build()
                .getAsObject(Bank.class, new ParsedRequestListener<Bank>() {
                    @Override
                    public void onResponse(Bank bank) {
                        saldoView.onHideProgress();
                        if (bank.getSuccess()) {
                            saldoView.onBankLoaded(bank.getData_bank());
                        } else {
                            saldoView.onFailed(bank.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        saldoView.onHideProgress();
                        saldoView.onFailed(anError.getErrorDetail());
                    }
                });
    }

    /**
     * Runs without progress callbacks and stays silent when the server reports no success, so the
     * view only hears about a found history or a transport error. Its tag history_deposit is not
     * one that cancelRequest cancels.
     */
    public void checkLastDeposit(String userid, String dtfrom, String dtto) {
        AndroidNetworking.get(EndPoint.HISTORY)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "7")
                .addQueryParameter("dtfrom", dtfrom)
                .addQueryParameter("dtto", dtto)
                .setTag("history_deposit")
                .setPriority(Priority.LOW)
                .build()
                .getAsObject(HistoryDeposit.class, new ParsedRequestListener<HistoryDeposit>() {
                    @Override
                    public void onResponse(HistoryDeposit deposit) {
                        if (deposit.getSuccess()) {
                            saldoView.onCheckLastDepositLoaded(deposit.getHistory_deposit());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        saldoView.onFailed(anError.getErrorDetail());
                    }
                });
    }

    /**
     * Parsed as a raw JSONObject: success and message are read by key. If either is missing or of
     * the wrong type, the JSONException is only printed, so progress is hidden but neither
     * onRequestSuccess nor onRequestFailed is called.
     */
    public void requestDeposit(String userid, String nominal, String berita, String bank, String token) {
        saldoView.onShowProgress();
        AndroidNetworking.get(EndPoint.DEPOSIT)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("nominal", nominal)
                .addQueryParameter("berita", berita)
                .addQueryParameter("bank", bank)
                .addQueryParameter("token", token)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        saldoView.onHideProgress();
                        try {
                            if (response.getBoolean("success")) {
                                saldoView.onRequestSuccess(response.getString("message"));
                            } else {
                                saldoView.onRequestFailed(response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        saldoView.onHideProgress();
                        saldoView.onFailed(anError.getErrorDetail());
                    }
                });
    }

    /**
     * Moves an amount of the member's balance to another member (saldo.php aksi 2), reported like
     * requestDeposit.
     */
    public void transferSaldo(String userid, String tujuan, String nominal, String token) {
        saldoView.onShowProgress();
        AndroidNetworking.get(EndPoint.SALDO)
                .addQueryParameter("userid", userid)
                .addQueryParameter("aksi", "2")
                .addQueryParameter("tujuan", tujuan)
                .addQueryParameter("nominal", nominal)
                .addQueryParameter("token", token)
                .build()
                .getAsObject(ServerResponse.class, new ParsedRequestListener<ServerResponse>() {
                    @Override
                    public void onResponse(ServerResponse response) {
                        saldoView.onHideProgress();
                        if (response.getSuccess()) {
                            saldoView.onRequestSuccess(response.getMessage());
                        } else {
                            saldoView.onRequestFailed(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        saldoView.onHideProgress();
                        saldoView.onFailed(anError.getErrorDetail());
                    }
                });
    }

    /**
     * Only requests tagged saldo, which here means loadBank, are cancelled; the deposit, transfer
     * and history requests keep running.
     */
    public void cancelRequest() {
        if (AndroidNetworking.isRequestRunning("saldo")) {
            AndroidNetworking.cancel("saldo");
        }
    }

}
