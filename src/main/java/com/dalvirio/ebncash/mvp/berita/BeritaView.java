/*
 * Callbacks BeritaPresenter drives: progress toggles, then the news list or a failure message.
 */
package com.dalvirio.ebncash.mvp.berita;

import com.dalvirio.ebncash.model.Berita;

import java.util.List;

public interface BeritaView {
    void onShowProgress();
    void onHideProgress();
    void onBeritaLoaded(List<Berita> beritaList);
    void onFailed(String message);
}
