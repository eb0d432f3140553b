/*
 * Defines the operations the data layer offers: profile, saldo, products, bills, sliders, and the
 * internet, PLN, pulsa and game purchases. None of them returns a value; each takes a Context, a
 * tag and a typed callback, and reports through onSuccess or the shared onFailure. Subclasses
 * inherit a UI-thread poster and a background executor. LocalDataSource, for example, uses them to
 * run a query off the main thread and then post the callback back onto it.
 */
package com.dalvirio.ebncash.source;

import android.content.Context;
import android.net.Uri;

import com.dalvirio.ebncash.model.DataGame;
import com.dalvirio.ebncash.model.DataInternet;
import com.dalvirio.ebncash.model.DataPLN;
import com.dalvirio.ebncash.model.DataPembayaran;
import com.dalvirio.ebncash.model.DataPulsa;
import com.dalvirio.ebncash.model.ProdukJenis;
import com.dalvirio.ebncash.model.Slider;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.source.threading.MainUiThread;
import com.dalvirio.ebncash.source.threading.ThreadExecutor;

import java.util.List;
import java.util.Map;

public abstract class DataSource {


    /**
     * These two are shared with subclasses. LocalDataSource runs its table queries through
     * threadExecutor.execute and delivers results through mainUiThread.post, so callbacks from
     * those reads run on the UI thread.
     */
    protected MainUiThread mainUiThread;
    protected ThreadExecutor threadExecutor;

    public DataSource(MainUiThread mainUiThread, ThreadExecutor threadExecutor) {
        this.mainUiThread = mainUiThread;
        this.threadExecutor = threadExecutor;
    }


    /**
     * tag is the same value cancelRequest takes, so a caller can use it to name this request when
     * cancelling it.
     */
    public abstract void getProfile(Context context, String userId, String tag, ProfileCallback callback);

    public abstract void updateProfile(Context context, Uri fileUri, Map<String, String> params, String tag, ResponseCallback callback);

    public abstract void getSaldo(Context context, String userId, String tag, SaldoCallback callback);

    /**
     * Unlike most reads here, this one takes a params map instead of a userId, so the caller
     * decides which filters are sent.
     */
    public abstract void getProdukJenis(Context context, Map<String, String> params, String tag, ProdukCallback callback);

    public abstract void getDataTagihan(Context context, String userId, String tag, DataTagihanCallback dataTagihanCallback);

    public abstract void bayarTagihan(Context context, Map<String, String> params, String tag, ResponseCallback callback);

    public abstract void getSlider(Context context, String tag, SliderCallback sliderCallback);

    public abstract void getDataInternet(Context context, String userId, String tag, DataInternetCallback callback);

    /**
     * code is the product code being chosen; implementations pass it back through onSuccess.
     */
    public abstract void getDataPilihanInternet(Context context, String code, String userId, String tag, DataInternetCallback callback);

    public abstract void beliInternet(Context context, Map<String, String> params, String tag, ResponseCallback callback);

    public abstract void getDataPln(Context context, String userId, String tag, DataPlnCallback callback);

    public abstract void beliPln(Context context, Map<String, String> params, String tag, ResponseCallback callback);

    public abstract void getDataPulsa(Context context, String userId, String tag, DataPulsaCallback callback);

    /**
     * In LocalDataSource the choices are looked up by code alone, and the list-level getDataPulsa
     * passes null as the code in onSuccess. A non-null code therefore marks a choices result.
     */
    public abstract void getDataPilihanPulsa(Context context, String code, String userId, String tag, DataPulsaCallback callback);

    public abstract void beliPulsa(Context context, Map<String, String> params, String tag, ResponseCallback callback);

    public abstract void getDataGame(Context context, String userId, String tag, DataGameCallback callback);

    public abstract void getDataPilihanGame(Context context, String code, String userId, String tag, DataGameCallback callback);

    public abstract void beliGame(Context context, Map<String, String> params, String tag, ResponseCallback callback);

    /**
     * LocalDataSource leaves this empty, because none of its work is tracked by tag.
     */
    public abstract void cancelRequest(String tag);

    /**
     * BaseInterface itself is package-private. Its onFailure still reaches code outside the
     * package through the public callback interfaces that extend it, so every callback has exactly
     * one failure path taking a message string.
     */
    interface BaseInterface {
        void onFailure(String message);
    }

    public interface ProfileCallback extends BaseInterface {
        void onSuccess(User user);
    }

    public interface SaldoCallback extends BaseInterface {
        void onSuccess(String response);
    }

    /**
     * The result is delivered as a raw String; parsing it is left to the caller.
     */
    public interface ResponseCallback extends BaseInterface {
        void onSuccess(String response);
    }

    public interface ProdukCallback extends BaseInterface {
        void onSuccess(List<ProdukJenis> produkJenis);
    }


    public interface DataTagihanCallback extends BaseInterface {
        void onSuccess(DataPembayaran responses);
    }

    public interface SliderCallback extends BaseInterface {
        void onSuccess(Slider slider);
    }

    /**
     * One callback type serves both steps of a product flow: the list call passes null as code,
     * and the choices call passes the requested code. A single listener can tell the two apart,
     * for example null means the internet product types, and a code means the choices under it.
     */
    public interface DataInternetCallback extends BaseInterface {
        void onSuccess(DataInternet responses, String code);
    }

    public interface DataPlnCallback extends BaseInterface {
        void onSuccess(DataPLN responses);
    }

    public interface DataPulsaCallback extends BaseInterface {
        void onSuccess(DataPulsa responses, String code);
    }

    public interface DataGameCallback extends BaseInterface {
        void onSuccess(DataGame responses, String code);
    }

}
