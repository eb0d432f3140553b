/*
 * Fetches slider data from the server when online or from the local database otherwise, passing
 * results to a SliderContract.View. One shared callback stores every successful result's slider
 * list in the database and then forwards it, so the stored data is rewritten even when it was just
 * read from there.
 */
package com.dalvirio.ebncash.mvp.slider;

import android.content.Context;

import com.dalvirio.ebncash.db.AppDatabase;
import com.dalvirio.ebncash.model.Slider;
import com.dalvirio.ebncash.source.DataSource;
import com.dalvirio.ebncash.source.LocalDataSource;
import com.dalvirio.ebncash.source.RemoteDataSource;
import com.dalvirio.ebncash.source.threading.MainUiThread;
import com.dalvirio.ebncash.source.threading.ThreadExecutor;
import com.dalvirio.ebncash.utils.NetworkUtil;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

public class SliderPresenter implements SliderContract.Presenter {

    /**
     * Fixed tag given to both sources, so cancelReqSlider can name the remote request without
     * keeping per-call state.
     */
    public static final String TAG_REQ_SLIDER = "getSlider";
    private SliderContract.View view;
    private DataSource remoteDataSource;
    private DataSource localDataSource;
    private Context context;

    public SliderPresenter(Context context, SliderContract.View view) {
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
    public void getSlider() {
        view.onStartGetSlider();

        // Offline: fall back to the sliders cached in the local database
        if (NetworkUtil.isNetworkAvailable(context)) {
            remoteDataSource.getSlider(context, TAG_REQ_SLIDER, sliderCallback);
        } else {
            localDataSource.getSlider(context, TAG_REQ_SLIDER, sliderCallback);
        }
    }

    /**
     * Skips the network check and reads the database directly; the view gets no onStartGetSlider
     * here.
     */
    @Override
    public void getSliderFromDb() {
        localDataSource.getSlider(context, TAG_REQ_SLIDER, sliderCallback);
    }

    /**
     * Reads localDataSource at call time, after initSources has set it; the cast succeeds because
     * that private field is only ever assigned a LocalDataSource.
     */
    private DataSource.SliderCallback sliderCallback = new DataSource.SliderCallback() {
        @Override
        public void onSuccess(Slider slider) {

            ((LocalDataSource)localDataSource).saveSliderToDB(slider.getSlider());
            view.onSuccessGetSlider(slider);
        }

        @Override
        public void onFailure(String errorMessage) {
            view.onFailureGetSlider(errorMessage);

        }
    };

    @Override
    public void cancelReqSlider() {
        remoteDataSource.cancelRequest(TAG_REQ_SLIDER);
    }
}
