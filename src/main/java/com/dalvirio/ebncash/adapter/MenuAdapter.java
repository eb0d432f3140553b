/*
 * RecyclerView adapter for a menu list built from DataMenu items, each shown as an icon and a
 * title. The list is fixed at construction. A tap on any row reports only its position to
 * OnOpenMenu, so the listener must map positions back to menu entries itself. setOnOpenMenu must
 * be called before a row is tapped.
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

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.model.DataMenu;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    /**
     * Supplied once by the constructor; the adapter has no setter for it.
     */
    private List<DataMenu> dataMenus;
    private OnOpenMenu onOpenMenu;

    public MenuAdapter(List<DataMenu> dataMenus) {
        this.dataMenus = dataMenus;
    }

    public void setOnOpenMenu(OnOpenMenu onOpenMenu){
        this.onOpenMenu = onOpenMenu;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, final int position) {
        // getResId must return a drawable resource id, which setImageResource resolves on each
        // bind.
        holder.icMenu.setImageResource(dataMenus.get(position).getResId());
        holder.titleMenu.setText(dataMenus.get(position).getTitle());
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the listener receives the index into
                // dataMenus of the item this row showed.
                onOpenMenu.onMenu(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataMenus.size();
    }

    class MenuHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_menu)
        ImageView icMenu;
        @BindView(R.id.title_menu)
        TextView titleMenu;
        /**
         * Root of the row, stored after binding so onBindViewHolder can attach the click listener
         * to the whole item.
         */
        View view;

        public MenuHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        public View getView() {
            return view;
        }
    }

    public interface OnOpenMenu {
        void onMenu(int position);
    }
}
