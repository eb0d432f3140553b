/*
 * Groups the ten callback interfaces HistoryPresenter reports to, one per list or detail screen.
 * All share the same shape: progress on, progress off, then a result or a failure message. The
 * five list interfaces receive DataHistory lists, and the five detail interfaces receive DetailTrx
 * lists.
 */
package com.dalvirio.ebncash.mvp.history;

import com.dalvirio.ebncash.model.DataHistory;
import com.dalvirio.ebncash.model.DetailTrx;

import java.util.List;

/**
 * Only holds the nested interfaces; it declares no members of its own.
 */
public class HistoryView {
    /**
     * Implemented by the screen passed to the matching constructor; its list comes from
     * HistoryPulsa.getHistory_pulsa.
     */
    public interface historyPulsaView{
        void onShowProgress();
        void onHideProgress();
        /**
         * Called after onHideProgress, and only when the server's success flag is true.
         */
        void onHistoryLoaded(List<DataHistory> historyList);
        /**
         * Receives the server's message, the network error detail, or the offline text.
         */
        void onFailed(String message);
    }

    public interface historyDepositView{
        void onShowProgress();
        void onHideProgress();
        void onHistoryLoaded(List<DataHistory> historyList);
        void onFailed(String message);
    }

    public interface historyTagihanView{
        void onShowProgress();
        void onHideProgress();
        void onHistoryLoaded(List<DataHistory> historyList);
        void onFailed(String message);
    }

    public interface historyGameView{
        void onShowProgress();
        void onHideProgress();
        void onHistoryLoaded(List<DataHistory> historyList);
        void onFailed(String message);
    }

    public interface historyMutasiView{
        void onShowProgress();
        void onHideProgress();
        void onHistoryLoaded(List<DataHistory> historyList);
        void onFailed(String message);
    }

    /**
     * Detail counterpart: onDetailTrxLoaded receives the detail_pulsa list of the response, after
     * onHideProgress.
     */
    public interface historyDetailPulsaView{
        void onShowProgress();
        void onHideProgress();
        void onDetailTrxLoaded(List<DetailTrx> data);
        void onFailed(String message);
    }

    public interface historyDetailDepositView{
        void onShowProgress();
        void onHideProgress();
        void onDetailTrxLoaded(List<DetailTrx> data);
        void onFailed(String message);
    }

    public interface historyDetailTagihanView{
        void onShowProgress();
        void onHideProgress();
        void onDetailTrxLoaded(List<DetailTrx> data);
        void onFailed(String message);
    }

    public interface historyDetailGameView{
        void onShowProgress();
        void onHideProgress();
        void onDetailTrxLoaded(List<DetailTrx> data);
        void onFailed(String message);
    }

    public interface historyDetailMutasiView{
        void onShowProgress();
        void onHideProgress();
        void onDetailTrxLoaded(List<DetailTrx> data);
        void onFailed(String message);
    }
}
