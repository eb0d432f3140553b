/*
 * Shows the signed-in user's game transaction history for a picked date range, following the same
 * flow as the deposit screen but calling loadHistoryGame and tagging detail screens as game.
 * onCreateView binds the views, sets both range ends to now and loads immediately. Each date pick
 * caps the day at today, relabels it and loads again. Presenter callbacks toggle the progress bar,
 * install a new adapter or show an error dialog. The calendars and formatters are created in
 * onCreateView and are later read by the pick listeners and loadHistory.
 */
package com.dalvirio.ebncash.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.activity.DetailTrxActivity;
import com.dalvirio.ebncash.adapter.HistoryAdapter;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.DataHistory;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.history.HistoryPresenter;
import com.dalvirio.ebncash.mvp.history.HistoryView;

import core.view.dialog.WindowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GameFragment extends Fragment implements HistoryView.historyGameView {

    /**
     * Start and end of the requested range; set(year, month, day) leaves the time of day from
     * onCreateView unchanged.
     */
    private Calendar calFrom, calTo;
    /**
     * The first formatter fills the labels and the second the request: day 5 of the third month
     * becomes "5 03" plus the year on screen and "05-03-" plus the year in the request.
     */
    private SimpleDateFormat dateFormat, dateFormatRequest;

    @BindView(R.id.progressbar) ProgressBar progressBar;
    @BindView(R.id.pilih_tanggal_mulai) TextView tanggalMulai;
    @BindView(R.id.pilih_tanggal_sampai) TextView tanggalSampai;
    @BindView(R.id.rv_history) RecyclerView rvHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        // Must run before the label setText calls, which rely on the fields it assigns.
        ButterKnife.bind(this, view);
        calFrom = Calendar.getInstance();
        calTo = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("d MM yyyy", Locale.getDefault());
        dateFormatRequest = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        tanggalMulai.setText(dateFormat.format(new Date().getTime()));
        tanggalSampai.setText(dateFormat.format(new Date().getTime()));

        // Initial request covers today to today.
        loadHistory();
        return view;
    }

    @OnClick({R.id.pilih_tanggal_mulai, R.id.pilih_tanggal_sampai})
    public void onTanggalClick(View view) {
        switch (view.getId()) {
            case R.id.pilih_tanggal_mulai:
                pilihTanggal(true);
                break;
            case R.id.pilih_tanggal_sampai:
                pilihTanggal(false);
                break;

        }
    }

    @Override
    public void onShowProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onHistoryLoaded(List<DataHistory> history) {
        // A null list keeps the current list; an empty one replaces it.
        if (history != null) {
            initRecyclerView(history);
        }
    }

    @Override
    public void onFailed(String message) {
        // The error type is not the loading type, so the dialog gets a dismissing OK button.
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "", message);
    }

    private void initRecyclerView(List<DataHistory> history) {
        // A new adapter replaces the previous one on every successful load.
        final HistoryAdapter adapter = new HistoryAdapter(getActivity());
        adapter.setData(history);
        rvHistory.setHasFixedSize(true);
        rvHistory.setAdapter(adapter);
        adapter.setOnViewHistory(new HistoryAdapter.OnViewHistory() {
            @Override
            public void onDetailView(String historyId) {
                Intent intentHistory = new Intent(getActivity(), DetailTrxActivity.class);
                // The "game" value tells the detail screen which history type the id belongs to.
                intentHistory.putExtra("trx", "game");
                intentHistory.putExtra("history_id", historyId);
                startActivity(intentHistory);
            }
        });
    }

    private void pilihTanggal(boolean isFrom) {
        // Snapshot taken when the dialog opens and used to cap the picked day.
        final Calendar dateToday = Calendar.getInstance();
        final DatePickerDialog dialog;
        if (isFrom) {
            dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The picker's zero-based month matches Calendar's, so it is set as is.
                    calFrom.set(year, month, dayOfMonth);
                    // A day after today, for example tomorrow, is replaced by today's year, month
                    // and day.
                    if (calFrom.getTime().after(dateToday.getTime())) {
                        calFrom.set(dateToday.get(Calendar.YEAR), dateToday.get(Calendar.MONTH), dateToday.get(Calendar.DAY_OF_MONTH));
                    }
                    tanggalMulai.setText(dateFormat.format(calFrom.getTime()));
                    // Requests again using both ends' current values.
                    loadHistory();
                }
            }, calFrom.get(Calendar.YEAR), calFrom.get(Calendar.MONTH), calFrom.get(Calendar.DAY_OF_MONTH));
        } else {
            dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    calTo.set(year, month, dayOfMonth);
                    if (calTo.getTime().after(dateToday.getTime())) {
                        calTo.set(dateToday.get(Calendar.YEAR), dateToday.get(Calendar.MONTH), dateToday.get(Calendar.DAY_OF_MONTH));
                    }
                    tanggalSampai.setText(dateFormat.format(calTo.getTime()));
                    loadHistory();
                }
            }, calTo.get(Calendar.YEAR), calTo.get(Calendar.MONTH), calTo.get(Calendar.DAY_OF_MONTH));
        }
        // Each picker starts on the current value of the end it edits.
        dialog.show();

    }

    private void loadHistory() {
        String strCalFrom = dateFormatRequest.format(calFrom.getTime());
        String strCalTo = dateFormatRequest.format(calTo.getTime());
        User user = SessionManager.getInstance().getUser();
        // Each load makes its own presenter, which reports back through this fragment's
        // HistoryView methods.
        HistoryPresenter presenter = new HistoryPresenter(getActivity(), this);
        presenter.loadHistoryGame(user.getUsername(), strCalFrom, strCalTo);
    }

    private void showDialogStatus(int type, String title, String message) {
        WindowDialog dialog = new WindowDialog(getActivity());
        dialog.setCancelable(true);
        if (type != WindowDialog.DIALOG_TYPE_LOADING) {
            dialog.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(WindowDialog windowDialog) {
                    windowDialog.dismis();
                }
            });
            // The cancel listener is empty, so cancelling runs nothing extra.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        }
        // The dialog is configured through chained setters and shown last.
        dialog.setDialogType(type)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }
}
