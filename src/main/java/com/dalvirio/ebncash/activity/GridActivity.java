/*
 * Shows voucher game types in a three-column grid for the logged-in user. On create it asks the
 * presenter for the types with action "4" and purpose "game". onSuccessGetObject appends the
 * result to the list handed to the adapter and refreshes the grid. Tapping an item shows a toast
 * with its name, and leaving with back cancels the request.
 */
package com.dalvirio.ebncash.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.activity.base.BaseActivity;
import com.dalvirio.ebncash.adapter.SubMenuAdapter;
import com.dalvirio.ebncash.db.user.SessionManager;
import com.dalvirio.ebncash.model.ProdukJenis;
import com.dalvirio.ebncash.model.User;
import com.dalvirio.ebncash.mvp.submenu.GridContract;
import com.dalvirio.ebncash.mvp.submenu.GridPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridActivity extends BaseActivity implements GridContract.View, SubMenuAdapter.OnClickItemGrid {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.grid_menu)
    RecyclerView rvGrid;
    private SessionManager manager;
    private GridPresenter presenter;
    private User user;

    private List<ProdukJenis> jenisList;
    private SubMenuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        setSupportActionBar(toolbar);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("VOUCHER GAME");

        manager = SessionManager.getInstance();
        user = manager.getUser();

        presenter = new GridPresenter(this, this);

        jenisList = new ArrayList<>();

        adapter = new SubMenuAdapter(jenisList, this);
        rvGrid.setLayoutManager(new GridLayoutManager(this, 3));
        rvGrid.setNestedScrollingEnabled(false);
        rvGrid.setHasFixedSize(true);
        rvGrid.setAdapter(adapter);

        setParams(4);
        
    }

    /**
     * Builds the request parameters: only flag 4 adds aksi and sets the purpose to "game", while
     * any other flag sends only userid with the purpose "null".
     */
    private void setParams(int flag) {
        String purpose = "null";
        Map<String, String> params = new HashMap<>();
        params.put("userid", user.getUsername());

        if (flag == 4) {
            params.put("aksi", "4");
            purpose = "game";
        }

        presenter.getObject(params, purpose);
    }

    @Override
    public void onStartGetObject() {
        Log.d("list", "starting");
    }

    @Override
    public void onSuccessGetObject(List<ProdukJenis> jenisList) {
        Log.d("list", String.valueOf(jenisList.size()));
        // Appends to the list given to the adapter at creation, then notifies the adapter so the
        // grid redraws.
        this.jenisList.addAll(jenisList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Cancels the pending request before the activity closes.
        presenter.cancelRequest();
        super.onBackPressed();
    }

    @Override
    public void onFailure(String purpose, String message) {

    }

    @Override
    public void onConnectionChanged(boolean isOffline) {

    }

    @Override
    public void onItemClicked(ProdukJenis jenis) {
        Toast.makeText(this, "select: "+ jenis.getProduk(), Toast.LENGTH_SHORT).show();
    }
}
