/*
 * Shows a list of news items loaded by BeritaPresenter, which reports back through the BeritaView
 * callbacks: the progress callbacks toggle the progress bar, a loaded list builds the adapter, and
 * a failure opens an error dialog. Tapping an item flips its collapsed flag, raises its local hit
 * count when it opens, and, when the network is up, sends a view request for that item's id. The
 * adapter and list exist only after onBeritaLoaded has run, so item taps depend on that callback
 * having come first.
 */
package com.dalvirio.ebncash.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.adapter.BeritaAdapter;
import com.dalvirio.ebncash.api.EndPoint;
import com.dalvirio.ebncash.model.Berita;
import com.dalvirio.ebncash.mvp.berita.BeritaPresenter;
import com.dalvirio.ebncash.mvp.berita.BeritaView;
import com.dalvirio.ebncash.utils.NetworkUtil;

import core.view.dialog.WindowDialog;

import java.util.List;

import org.json.JSONObject;

public class BeritaActivity extends AppCompatActivity implements BeritaAdapter.OnBeritaClick, BeritaView {

    @BindView(R.id.rv_berita) RecyclerView rvberita;
    @BindView(R.id.progressbar) ProgressBar progressBar;

    private BeritaAdapter beritaAdapter;
    private BeritaPresenter beritaPresenter;
    /**
     * Kept so onClick can change items by position; it stays null until onBeritaLoaded stores the
     * presenter's list.
     */
    private List<Berita> listBerita;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berita);
        // Binding must come before loadBerita, since the presenter's progress callbacks touch
        // progressBar.
        ButterKnife.bind(this);

        initToolbar();
        beritaPresenter = new BeritaPresenter(this, this);
        beritaPresenter.loadBerita();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    @Override
    public void onClick(Berita berita, int position) {
        // Each tap flips the flag, so two taps return the item to its first state; for example
        // hits 4 becomes 5 when the item opens and stays 5 when it closes again.
        listBerita.get(position).collapsed = !listBerita.get(position).collapsed;
        if (!listBerita.get(position).collapsed) {
            listBerita.get(position).hits = listBerita.get(position).hits + 1;
        }
        beritaAdapter.notifyItemChanged(position);
        // The request below depends on the clicked berita's getCollapsed(), which is read after
        // the list element was toggled above.
        if (!berita.getCollapsed()) {
            if (NetworkUtil.isNetworkAvailable(this)){
                // Sends aksi=2 with the item id at low priority, tagged "berita_view" so
                // AndroidNetworking can cancel it by that tag; with no network nothing is sent and
                // only the local hit count changes.
                AndroidNetworking.get(EndPoint.BERITA)
                        .addQueryParameter("aksi", "2")
                        .addQueryParameter("id", String.valueOf(berita.getId()))
                        .setPriority(Priority.LOW)
                        .setTag("berita_view")
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {

                            }

                            @Override
                            public void onError(ANError anError) {

                            }
                        });
            }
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
    public void onBeritaLoaded(List<Berita> listBerita) {
        // Each load replaces the stored list and builds a new adapter, so an earlier adapter and
        // its item states are dropped.
        this.listBerita = listBerita;
        initAdapter(listBerita);
        beritaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String msg) {
        // dialog type 5 is used for failures
        showDialogStatus(WindowDialog.DIALOG_TYPE_ERROR,"", msg);
    }

    /**
     * Every call builds a new cancelable dialog; only non-loading types get an OK button and a
     * cancel hook, so a loading dialog closes by cancel alone and stops no request.
     */
    private void showDialogStatus(int dialogType, String title, String message){
        WindowDialog dialogStatus = new WindowDialog(this);
        dialogStatus.setCancelable(true);
        // dialog type 3 is the progress dialog, which gets no OK button
        if (dialogType != WindowDialog.DIALOG_TYPE_LOADING) {
            dialogStatus.setPositiveListener("OK", new WindowDialog.OnPositiveListener() {
                @Override
                public void onClick(final WindowDialog dialog) {
                    dialog.dismis();
                }
            });
            dialogStatus.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Runs when the user backs out of or taps outside the error dialog, and asks
                    // the presenter to cancel its request tagged "load_berita".
                    beritaPresenter.cancelRequest("load_berita");
                }
            });
        }
        dialogStatus.setDialogType(dialogType)
                .setAnimationEnable(true)
                .setTitleDialog(title)
                .setMessageDialog(message)
                .show();
    }

    private void initAdapter(List<Berita> listBerita){
        beritaAdapter = new BeritaAdapter(this);
        beritaAdapter.setItem(listBerita);

        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size, so
        // notifyItemChanged in onClick does not force a full relayout.
        rvberita.setHasFixedSize(true);
        rvberita.setAdapter(beritaAdapter);
        // The click listener is set after the adapter is attached; taps before this point reach no
        // handler.
        beritaAdapter.setOnBeritaClick(this);
    }
}
