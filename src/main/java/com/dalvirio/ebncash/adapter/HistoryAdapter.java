/*
 * RecyclerView adapter that lists history rows, each with a product, a status and a detail link.
 * The status text is coloured by an exact match on Sukses, and tapping the detail view passes the
 * item's id to OnViewHistory. setData and setOnViewHistory must both be called before rows are
 * shown and tapped, since both values are used directly.
 */
package com.dalvirio.ebncash.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.model.DataHistory;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    private List<DataHistory> dataHistories;
    private Context context;
    /**
     * Receives the id of the row whose detail view was tapped.
     */
    private OnViewHistory onViewHistory;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DataHistory> dataHistories) {
        this.dataHistories = dataHistories;
    }

    public void setOnViewHistory(OnViewHistory onViewHistory) {
        this.onViewHistory = onViewHistory;
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {

        // final so the click listener below can capture this row's item.
        final DataHistory dataHistory = dataHistories.get(position);

        holder.produk.setText(" "+dataHistory.getProduk());
        holder.status.setText(dataHistory.getStatus());
        Resources resources = context.getResources();
        // Only the exact, case-sensitive string Sukses is shown green; any other status, lowercase
        // sukses included, is shown red.
        holder.status.setTextColor(dataHistory.getStatus().equals("Sukses")
                ? resources.getColor(android.R.color.holo_green_light)
                : resources.getColor(android.R.color.holo_red_light));

        // Only the detail view is clickable, not the whole row, and the listener gets just the id,
        // not the item or the position.
        holder.viewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewHistory.onDetailView(dataHistory.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataHistories.size();
    }

    class HistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.produk)
        TextView produk;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.view_detail)
        TextView viewDetail;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnViewHistory {
        void onDetailView(String id);
    }
}
