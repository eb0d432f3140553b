/*
 * Pairs the slider screen's callbacks with the presenter operations it can invoke: fetch sliders,
 * fetch them only from the local database, or cancel the request.
 */
package com.dalvirio.ebncash.mvp.slider;

import com.dalvirio.ebncash.model.Slider;

public interface SliderContract {

    interface View {
        void onStartGetSlider();
        void onSuccessGetSlider(Slider slider);
        void onFailureGetSlider(String message);
        void onInternetOffline(String message);
        void onCanceledReqSlider(String message);
    }

    interface Presenter {
        void getSlider();
        void cancelReqSlider();
        void getSliderFromDb();
    }
}
