package com.dalvirio.ebncash.mvp.submenu;

import com.dalvirio.ebncash.model.ProdukJenis;

import java.util.List;
import java.util.Map;

/**
 * MVP contract for a product-type grid. Failures carry the request tag so the view can tell which
 * request failed.
 */
public interface GridContract {

    interface View {
        void onStartGetObject();
        void onSuccessGetObject(List<ProdukJenis> produkJenisList);
        void onFailure(String tagName, String message);
    }

    interface Presenter {
        /**
         * requestTag names the request. It is also the tag used for cancelRequest.
         */
        void getObject(Map<String, String> params, String requestTag);
        void cancelRequest();
    }
}
