/*
 * Shows the signed-in user's deposit history for a chosen date range, with a progress bar and an
 * error dialog driven by presenter callbacks. onCreateView binds the views, starts both range ends
 * at the current moment and requests history at once. Each date pick pulls a future day back to
 * today, updates its label and requests again. Results arrive through the HistoryView callbacks,
 * which install a fresh adapter whose rows open a detail screen tagged as deposit. The pick
 * listeners and loadHistory share calFrom, calTo and both formatters, so onCreateView must run
 * first.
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

public class DepositFragment extends Fragment implements HistoryView.historyDepositView {

    /**
     * Range ends sent with each request; set(year, month, day) changes only the date, so the time
     * of day stays as it was when onCreateView created them.
     */
    private Calendar calFrom, calTo;
    /**
     * dateFormat is for the on-screen labels and dateFormatRequest for the presenter: day 5 of the
     * third month shows as "5 03" plus the year but is sent as "05-03-" plus the year.
     */
    private SimpleDateFormat dateFormat, dateFormatRequest;

    @BindView(R.id.progressbar) ProgressBar progressBar;
    @BindView(R.id.pilih_tanggal_mulai) TextView tanggalMulai;
    @BindView(R.id.pilih_tanggal_sampai) TextView tanggalSampai;
    @BindView(R.id.rv_history) RecyclerView rvHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit, container, false);
        // Binding must come before the setText calls below, since it fills the view fields they
        // use.
        ButterKnife.bind(this, view);
        calFrom = Calendar.getInstance();
        calTo = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("d MM yyyy", Locale.getDefault());
        dateFormatRequest = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // Labels use a fresh Date rather than the calendars, but both fall on the same day here.
        tanggalMulai.setText(dateFormat.format(new Date().getTime()));
        tanggalSampai.setText(dateFormat.format(new Date().getTime()));

        // First load covers today to today.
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
        // A null list leaves the current list on screen; an empty list still replaces it.
        if (history != null) {
            initRecyclerView(history);
        }
    }

    @Override
    public void onFailed(String message) {
        // The error type gets a dismissing OK button; only the loading type goes without one.
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR, "", message);
    }

    private void initRecyclerView(List<DataHistory> history) {
        // Each successful load builds a new adapter and swaps it in instead of updating the old
        // one.
        final HistoryAdapter adapter = new HistoryAdapter(getActivity());
        adapter.setData(history);
        rvHistory.setHasFixedSize(true);
        rvHistory.setAdapter(adapter);
        adapter.setOnViewHistory(new HistoryAdapter.OnViewHistory() {
            @Override
            public void onDetailView(String historyId) {
                Intent intentHistory = new Intent(getActivity(), DetailTrxActivity.class);
                // The "trx" extra tells the detail screen which history type the id belongs to.
                intentHistory.putExtra("trx", "deposit");
                intentHistory.putExtra("history_id", historyId);
                startActivity(intentHistory);
            }
        });
    }

    private void pilihTanggal(boolean isFrom) {
        // Captured when the dialog opens and used as the upper bound for the picked day.
        final Calendar dateToday = Calendar.getInstance();
        final DatePickerDialog dialog;
        if (isFrom) {
            dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePickerDialog reports a zero-based month, as Calendar expects, so the
                    // value is set without adjustment.
                    calFrom.set(year, month, dayOfMonth);
                    // If the picked day is later than today, for example two days ahead, the date
                    // is reset to today's year, month and day.
                    if (calFrom.getTime().after(dateToday.getTime())) {
                        calFrom.set(dateToday.get(Calendar.YEAR), dateToday.get(Calendar.MONTH), dateToday.get(Calendar.DAY_OF_MONTH));
                    }
                    tanggalMulai.setText(dateFormat.format(calFrom.getTime()));
                    // Reloads with the current value of both ends, so the end not just picked
                    // keeps its last value.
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
        dialog.show();

    }

    private void loadHistory() {
        String strCalFrom = dateFormatRequest.format(calFrom.getTime());
        String strCalTo = dateFormatRequest.format(calTo.getTime());
        User user = SessionManager.getInstance().getUser();
        // A new presenter is built on every load, with this fragment as the view that receives
        // progress, result and failure callbacks.
        HistoryPresenter presenter = new HistoryPresenter(getActivity(), this);
        presenter.loadHistoryDeposit(user.getUsername(), strCalFrom, strCalTo);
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
            // The cancel listener is empty, so cancelling runs no further action.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        }
        // Type, animation, title and message are set on the builder chain before show.
        dialog.setDialogType(type)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }
}
