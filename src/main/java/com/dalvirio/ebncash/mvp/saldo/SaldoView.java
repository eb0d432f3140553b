/*
 * Screen callbacks for the balance presenter: progress on and off, loaded banks or deposit
 * history, server-reported request outcomes, and transport failures.
 */
package com.dalvirio.ebncash.mvp.saldo;

import com.dalvirio.ebncash.model.DataBank;
import com.dalvirio.ebncash.model.DataHistory;

import java.util.List;

public interface SaldoView {
    void onShowProgress();
    void onHideProgress();

    void onBankLoaded(List<DataBank> dataBanks);
    void onCheckLastDepositLoaded(List<DataHistory> historyList);
    void onRequestSuccess(String message);
    void onRequestFailed(String message);
    void onFailed(String message);
}
