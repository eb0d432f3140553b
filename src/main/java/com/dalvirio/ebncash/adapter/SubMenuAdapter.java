/*
 * Shows a list of ProdukJenis items as RecyclerView rows built from item_sub_menu, each labelled
 * with the item's produk text. The adapter keeps the caller's list and listener. On a click, a
 * holder looks up the item at its current adapter position and passes it to the listener.
 */
package com.dalvirio.ebncash.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.model.ProdukJenis;

import java.util.List;

public class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.MenuHolder> {

    /**
     * Held by reference, so the caller must notify the adapter after changing this list; item
     * counts and clicks read it directly.
     */
    private List<ProdukJenis> jenisGrid;
    private OnClickItemGrid onClickItemGrid;

    public SubMenuAdapter(List<ProdukJenis> jenisGrid, OnClickItemGrid onClickItemGrid) {
        this.jenisGrid = jenisGrid;
        this.onClickItemGrid = onClickItemGrid;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_menu, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        holder.bind(jenisGrid.get(position));
    }

    @Override
    public int getItemCount() {
        return jenisGrid.size();
    }

    /**
     * Non-static so click handling can read the adapter's list and listener.
     */
    class MenuHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ic_voucher)
        ImageView icMenu;

        @BindView(R.id.title_voucher)
        TextView titleMenu;

        public MenuHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ProdukJenis jenis){
            // Only the title is set; the icon keeps whatever the layout gives it.
            titleMenu.setText(jenis.getProduk());
        }

        @OnClick
        public void onItemGridClick(View view){
            if (onClickItemGrid != null) onClickItemGrid.onItemClicked(jenisGrid.get(getAdapterPosition()));
        }

    }

    public interface OnClickItemGrid{
        void onItemClicked(ProdukJenis jenis);
    }
}
