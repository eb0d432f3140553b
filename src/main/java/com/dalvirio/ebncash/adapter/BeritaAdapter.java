/*
 * RecyclerView adapter for an expandable news list. Each Berita row shows a header with date,
 * title and view count, and a body that is visible only when the item is not collapsed. The row's
 * colours and icon follow the same collapsed flag, and a row tap is handed to OnBeritaClick with
 * the item and its position. The adapter never changes the flag itself, so toggling it and
 * refreshing the row is up to the listener. setItem must supply the list before the RecyclerView
 * asks for items.
 */
package com.dalvirio.ebncash.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvirio.ebncash.R;
import com.dalvirio.ebncash.model.Berita;

import java.util.List;

public class BeritaAdapter extends RecyclerView.Adapter<BeritaAdapter.BeritaHolder> {

    private List<Berita> list;
    private Context context;
    private OnBeritaClick onBeritaClick;
    /**
     * Resolved from resources in onCreateViewHolder and read by onBindViewHolder on the holders
     * made there.
     */
    private int colorAccent = 0;

    public BeritaAdapter(Context context){
        this.context = context;
    }

    public void setItem(List<Berita> list) {
        this.list = list;
    }

    public void setOnBeritaClick(OnBeritaClick onBeritaClick) {
        this.onBeritaClick = onBeritaClick;
    }

    @NonNull
    @Override
    public BeritaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        colorAccent = ResourcesCompat.getColor(parent.getResources(), R.color.colorAccent, null);
        return new BeritaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_berita, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BeritaHolder holder, final int position) {

        final Berita b = list.get(position);

        // Collapsed rows use a white card with black text and an accent-coloured hit count;
        // expanded rows switch to an accent card with white text and a white icon.
        holder.header.setCardBackgroundColor(b.collapsed ? Color.WHITE : colorAccent);

        holder.tanggal.setText(b.getTanggal());
        holder.tanggal.setTextColor(b.collapsed ? Color.BLACK : Color.WHITE);
        holder.title.setTextColor(b.collapsed ? Color.BLACK : Color.WHITE);
        holder.hits.setTextColor(b.collapsed ? colorAccent : Color.WHITE);

        holder.title.setText(b.getTitle());
        // Example: 12 hits shows as 12X dilihat.
        holder.hits.setText(String.valueOf(b.getHits()) + "X dilihat");
        holder.icHits.setImageResource(b.collapsed ? R.drawable.ic_viewer_green : R.drawable.ic_viewer_white);

        holder.titleIsiBerita.setText(b.getTitle());
        // The body is HTML, rendered as styled text rather than shown as raw markup.
        holder.isi.setText(Html.fromHtml(b.getIsi()));

        // GONE rather than INVISIBLE, so a collapsed row takes no space for its body.
        holder.isiBeritaLayout.setVisibility(b.collapsed ? View.GONE : View.VISIBLE);

        // The listener is attached to the whole row view, so a tap anywhere on it, body included,
        // reports this item and its bound position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check is made, so setOnBeritaClick must be called before a row is
                // tapped.
                onBeritaClick.onClick(b, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BeritaHolder extends RecyclerView.ViewHolder {

        /**
         * The row's root view, kept so the click listener covers the whole item.
         */
        View view;
        @BindView(R.id.header_berita_layout)
        CardView header;
        @BindView(R.id.tanggal_berita)
        TextView tanggal;
        @BindView(R.id.title_berita)
        TextView title;
        @BindView(R.id.hits_berita)
        TextView hits;
        @BindView(R.id.ic_viewer)
        ImageView icHits;
        @BindView(R.id.isi_berita_layout)
        LinearLayout isiBeritaLayout;
        @BindView(R.id.title_isi_berita)
        TextView titleIsiBerita;
        @BindView(R.id.isi_berita)
        TextView isi;

        public BeritaHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this call.
            ButterKnife.bind(this, itemView);
            this.view = itemView;
        }
    }

    public interface OnBeritaClick {
        void onClick(Berita berita, int pos);
    }
}
