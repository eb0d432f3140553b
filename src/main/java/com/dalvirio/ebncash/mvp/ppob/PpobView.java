/*
 * Callbacks each product screen implements so PpobPresenter can show progress, deliver product
 * lists and report purchase results and errors. The pulsa, internet, game and PLN views extend
 * BaseView for cancellation; pembayaranView does not.
 */
package com.dalvirio.ebncash.mvp.ppob;

import com.dalvirio.ebncash.model.PpobBayar;
import com.dalvirio.ebncash.model.ProdukJenis;
import com.dalvirio.ebncash.model.ProdukPilihan;

import java.util.List;

public interface PpobView {
    interface BaseView {
        void onCanceled(String tag);
    }

    interface PulsaView extends BaseView {
        void onShowProgress();

        void onHideProgress();

        /**
         * Receives the type list from the null-kode branch of the callback, after it has already
         * been saved locally.
         */
        void onProdukPulsaLoaded(List<ProdukJenis> produkJenis);

        /**
         * jenis carries the code the choices were loaded for, which is non-null on this path.
         */
        void onProdukPilihanLoaded(List<ProdukPilihan> produkPilihan, String jenis);

        /**
         * Gets the raw purchase response string; any parsing is up to the view.
         */
        void onTransactionSuccess(String response);

        void onTransactionFailed(String message);

        /**
         * Used for load errors and the offline check; tag is the presenter's current tag, such as
         * "pulsa" or "pilPulsa", which lets one handler tell loads apart.
         */
        void onFailed(String tag, String message);
    }

    interface InternetView extends BaseView {
        void onShowProgress();

        void onHideProgress();

        /**
         * Same contract as PulsaView, fed from dataInternetCallback.
         */
        void onProdukInternetLoaded(List<ProdukJenis> produkJenis);

        void onProdukPilihanLoaded(List<ProdukPilihan> produkPilihan, String jenis);

        void onTransactionSuccess(String response);

        void onTransactionFailed(String message);

        void onFailed(String tag, String message);
    }

    interface GameView extends BaseView {
        void onShowProgress();

        void onHideProgress();

        /**
         * Fed from the null-kode branch of gameCallback.
         */
        void onProdukGameLoaded(List<ProdukJenis> produkJenis);

        void onProdukPilihanLoaded(List<ProdukPilihan> produkPilihan, String jenis);

        void onTransactionSuccess(String response);

        void onTransactionFailed(String message);

        void onFailed(String tag, String message);
    }

    /**
     * PLN choices come without a jenis argument, since its loader has no code split.
     */
    interface plnView extends BaseView {
        void onShowProgress();

        void onHideProgress();

        void onProdukPilihanLoaded(List<ProdukPilihan> produkPilihan);

        void onTransactionSuccess(String response);

        void onTransactionFailed(String message);

        void onFailed(String tag, String message);
    }

    /**
     * Gets bill types as PpobBayar entries rather than ProdukPilihan, and gets the bill payment
     * result through onTransactionSuccess or onTransactionFailed.
     */
    interface pembayaranView {
        void onShowProgress();

        void onHideProgress();

        void onProdukPilihanLoaded(List<PpobBayar> ppobBayars);

        void onTransactionSuccess(String response);

        void onTransactionFailed(String message);

        void onFailed(String tag, String message);
    }
}
