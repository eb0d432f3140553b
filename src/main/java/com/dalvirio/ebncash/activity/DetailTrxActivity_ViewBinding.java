/*
 * Assigns DetailTrxActivity's five detail text fields from views found by id in the activity's
 * decor view or a given root, and unbind sets each field back to null. A failed lookup fails the
 * whole binding and names the field in its message, so every id must exist in the layout as a
 * TextView.
 */
package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class DetailTrxActivity_ViewBinding implements Unbinder {
  private DetailTrxActivity target;

  @UiThread
  public DetailTrxActivity_ViewBinding(DetailTrxActivity target) {
    // Looks views up in the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailTrxActivity_ViewBinding(DetailTrxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and uses the
    // quoted field name in the error.
    target.detailProduk = Utils.findRequiredViewAsType(source, R.id.detail_produk, "field 'detailProduk'", TextView.class);
    target.detailHarga = Utils.findRequiredViewAsType(source, R.id.detail_harga, "field 'detailHarga'", TextView.class);
    target.detailTanggal = Utils.findRequiredViewAsType(source, R.id.detail_tanggal, "field 'detailTanggal'", TextView.class);
    target.detailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status, "field 'detailStatus'", TextView.class);
    target.detailBerita = Utils.findRequiredViewAsType(source, R.id.detail_berita, "field 'detailBerita'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTrxActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call and a null target means
    // the bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's text fields are null, so callbacks that arrive later would fail on
    // them.
    target.detailProduk = null;
    target.detailHarga = null;
    target.detailTanggal = null;
    target.detailStatus = null;
    target.detailBerita = null;
  }
}
