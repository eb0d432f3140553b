/*
 * Binds the eight view fields of BeritaAdapter.BeritaHolder to views in a row layout by id, and
 * clears them again on unbind. The constructor looks up each id under source and stores the view
 * in the holder, and unbind nulls the same eight fields along with the target reference. A second
 * unbind throws IllegalStateException, because target is then already null.
 */
package com.dalvirio.ebncash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class BeritaAdapter$BeritaHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; that null is how a repeated unbind is
   * detected.
   */
  private BeritaAdapter.BeritaHolder target;

  @UiThread
  public BeritaAdapter$BeritaHolder_ViewBinding(BeritaAdapter.BeritaHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing under source or the
    // view is not of the given class, so the layout must contain all eight ids with these types.
    target.header = Utils.findRequiredViewAsType(source, R.id.header_berita_layout, "field 'header'", CardView.class);
    target.isiBeritaLayout = Utils.findRequiredViewAsType(source, R.id.isi_berita_layout, "field 'isiBeritaLayout'", LinearLayout.class);
    target.tanggal = Utils.findRequiredViewAsType(source, R.id.tanggal_berita, "field 'tanggal'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_berita, "field 'title'", TextView.class);
    target.hits = Utils.findRequiredViewAsType(source, R.id.hits_berita, "field 'hits'", TextView.class);
    target.icHits = Utils.findRequiredViewAsType(source, R.id.ic_viewer, "field 'icHits'", ImageView.class);
    target.titleIsiBerita = Utils.findRequiredViewAsType(source, R.id.title_isi_berita, "field 'titleIsiBerita'", TextView.class);
    target.isi = Utils.findRequiredViewAsType(source, R.id.isi_berita, "field 'isi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeritaAdapter.BeritaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the holder reachable for the field resets below after the binding's own
    // reference is cleared.
    this.target = null;

    target.header = null;
    target.isiBeritaLayout = null;
    target.tanggal = null;
    target.title = null;
    target.hits = null;
    target.icHits = null;
    target.titleIsiBerita = null;
    target.isi = null;
  }
}
