/*
 * Shows a list of history entries for a start and end date and lets the user change either date.
 * onCreateView binds the views, sets both stored calendars and both labels to the current date,
 * then makes the first request. Each later pick clamps the day, updates its label and requests
 * again through loadHistory. The presenter gets this fragment as its view, so the progress, loaded
 * and failed callbacks are how results come back. A loaded list rebuilds the adapter, and tapping
 * a row opens the detail screen tagged "pulsa".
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

public class PulsaFragment extends Fragment implements HistoryView.historyPulsaView {

    @BindView(R.id.rv_history)
    RecyclerView rvHistoryPulsa;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.pilih_tanggal_mulai)
    TextView tanggalMulai;

    @BindView(R.id.pilih_tanggal_sampai)
    TextView tanggalSampai;

    /**
     * Start and end of the requested range. loadHistory reads both, and each pick changes only the
     * matching one, so the other keeps its last value.
     */
    private Calendar calFrom,calTo;
    /**
     * dateFormat builds the on-screen label and dateFormatRequest the string sent with the
     * request. For day 5 of month 3 they give "5 03" and "05-03-", each followed by the year.
     */
    private SimpleDateFormat dateFormat, dateFormatRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pulsa, container, false);
        // Binding has to come before the setText calls below, which would otherwise reach null
        // fields.
        ButterKnife.bind(this, rootView);

        // Both calendars start at the current moment, so the first request covers today only.
        // Their time of day stays as set here, because later picks change only year, month and
        // day.
        calFrom = Calendar.getInstance();
        calTo = Calendar.getInstance();

        dateFormat = new SimpleDateFormat("d MM yyyy", Locale.getDefault());
        dateFormatRequest = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        // The labels are formatted from a fresh Date rather than from the calendars, which hold
        // the same day.
        tanggalMulai.setText(dateFormat.format(new Date().getTime()));
        tanggalSampai.setText(dateFormat.format(new Date().getTime()));
        // This call has to come after the calendars and formats exist, because loadHistory reads
        // both.
        loadHistory();
        return rootView;
    }

    @OnClick({R.id.pilih_tanggal_mulai, R.id.pilih_tanggal_sampai})
    public void onTanggalClick(View view) {
        // The id picks which calendar the dialog edits; any other id opens nothing.
        switch (view.getId()){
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
    public void onHistoryLoaded(List<DataHistory> dataHistories) {
        // A null list leaves the adapter already shown in place. An empty list still replaces it
        // with an empty one.
        if (dataHistories!=null) {
            initRecyclerView(dataHistories);
        }
    }

    @Override
    public void onFailed(String message) {
        // The error type is not the loading type, so the OK button and cancel listener are set.
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR,"",message);
    }

    private void initRecyclerView(List<DataHistory> dataList) {
        // Each load makes a new adapter that replaces the previous one.
        HistoryAdapter mAdapter = new HistoryAdapter(getActivity());
        mAdapter.setData(dataList);
        // Tells the RecyclerView that its own size does not change with the adapter's contents.
        rvHistoryPulsa.setHasFixedSize(true);
        rvHistoryPulsa.setAdapter(mAdapter);
        mAdapter.setOnViewHistory(new HistoryAdapter.OnViewHistory() {
            @Override
            public void onDetailView(String id) {
                Intent intent = new Intent(getActivity(), DetailTrxActivity.class);
                // The "trx" extra carries this fragment's tag alongside the row id handed over by
                // the adapter.
                intent.putExtra("trx","pulsa");
                intent.putExtra("history_id",id);
                startActivity(intent);
            }
        });
    }

    private void pilihTanggal(boolean isFrom){
        // Captured once when the dialog opens and used as the upper limit for the picked day.
        final Calendar calToday = Calendar.getInstance();
        DatePickerDialog datePickerDialog;
        if(isFrom){
            // Edits the start date; the dialog opens on the day calFrom already holds.
            datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based like Calendar's, so they pass straight
                    // through.
                    calFrom.set(year, month, dayOfMonth);
                    // A future day is pulled back to today: if calToday is day 10 and the user
                    // picks 12, calFrom becomes 10. Picking today is kept, because calFrom's
                    // earlier time of day is not after calToday's.
                    if (calFrom.getTime().after(calToday.getTime())){
                        calFrom.set(calToday.get(Calendar.YEAR),calToday.get(Calendar.MONTH),calToday.get(Calendar.DATE));
                    }
                    tanggalMulai.setText(dateFormat.format(calFrom.getTime()));
                    // Every confirmed pick sends a new request, with the stored end date left as
                    // it was.
                    loadHistory();
                }
            },calFrom.get(Calendar.YEAR), calFrom.get(Calendar.MONTH), calFrom.get(Calendar.DATE));
        }else{
            // Same steps for the end date, clamped to today the same way.
            datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    calTo.set(year, month, dayOfMonth);
                    if (calTo.getTime().after(calToday.getTime())){
                        calTo.set(calToday.get(Calendar.YEAR),calToday.get(Calendar.MONTH),calToday.get(Calendar.DATE));
                    }
                    tanggalSampai.setText(dateFormat.format(calTo.getTime()));
                    loadHistory();
                }
            },calTo.get(Calendar.YEAR), calTo.get(Calendar.MONTH), calTo.get(Calendar.DATE));
        }
        // Nothing changes until the user confirms. Cancelling leaves the calendar, label and list
        // as they were.
        datePickerDialog.show();
    }

    private void loadHistory(){
        // Both dates go out day-first, zero-padded and joined by dashes.
        String tanggalFrom = dateFormatRequest.format(calFrom.getTime());
        String tanggalTo = dateFormatRequest.format(calTo.getTime());
        // getUsername is called on the session user directly, so a user must be in the session
        // before this runs.
        User user = SessionManager.getInstance().getUser();
        // Each request builds a new presenter, handing it this fragment as the view that receives
        // the loadHistoryPulsa callbacks.
        new HistoryPresenter(getActivity(),this).loadHistoryPulsa(user.getUsername(),tanggalFrom,tanggalTo);
    }

    /**
     * Only onFailed calls this here, passing the error type and an empty title.
     */
    private void showDialogStatus(int type, String title,String message) {
        WindowDialog dialog = new WindowDialog(getActivity());
        // A back press or an outside touch can also close the dialog.
        dialog.setCancelable(true);
        // Only the loading type skips the OK button and the cancel listener.
        if (type != WindowDialog.DIALOG_TYPE_LOADING) {
            dialog.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {

                @Override
                public void onClick(WindowDialog dialog) {
                    // OK only closes the dialog; nothing is reloaded.
                    dialog.dismis();

                }
            });

            // The cancel listener has an empty body, so cancelling just closes the dialog.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }

            });
        }

        // The chained setters fix type, animation, title and message before show, so the dialog
        // appears already configured.
        dialog.setDialogType(type)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();

    }
}
