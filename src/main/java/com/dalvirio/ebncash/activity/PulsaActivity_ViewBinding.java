/*
 * Connects PulsaActivity's annotated fields and handlers to its layout. The constructor looks up
 * each required view by ID and casts it into the activity's field. It wires the three selector
 * fields and the buy button to onBeliPulsa through debouncing click listeners, and the number
 * field to onNomorChanged through a text watcher. It keeps its own references to those views so
 * that unbind can detach the listeners and clear the activity's fields, and unbind can run only
 * once per instance.
 */
package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class PulsaActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private PulsaActivity target;

  private View spJenisVoucherView;
  private View spProdukPilihanView;
  private View spTransaksiKeView;
  private TextWatcher etNomorTextWatcher;
  private View etNomorView;
  private View btnBeliView;

  @UiThread
  public PulsaActivity_ViewBinding(PulsaActivity target) {
    // When only the activity is given, the window's decor view is the root that is searched for
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PulsaActivity_ViewBinding(final PulsaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the ID is missing from the layout, and
    // castView fails the same way if the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.sp_jenis_voucher, "field 'spJenisVoucher' and method 'onBeliPulsa'");
    target.spJenisVoucher = Utils.castView(view, R.id.sp_jenis_voucher, "field 'spJenisVoucher'", TextView.class);
    spJenisVoucherView = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap triggers onBeliPulsa once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliPulsa(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_produk_pilihan, "field 'spProdukPilihan' and method 'onBeliPulsa'");
    target.spProdukPilihan = Utils.castView(view, R.id.sp_produk_pilihan, "field 'spProdukPilihan'", TextView.class);
    spProdukPilihanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliPulsa(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_transaksi_ke, "field 'spTransaksiKe' and method 'onBeliPulsa'");
    target.spTransaksiKe = Utils.castView(view, R.id.sp_transaksi_ke, "field 'spTransaksiKe'", TextView.class);
    spTransaksiKeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliPulsa(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_nomor, "field 'etNomor' and method 'onNomorChanged'");
    target.etNomor = Utils.castView(view, R.id.et_nomor, "field 'etNomor'", EditText.class);
    etNomorView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are required by
    // TextWatcher but do nothing.
    etNomorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNomorChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNomorTextWatcher);
    // etPin has no handler, so no view reference is kept for unbind to detach.
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_beli, "field 'btnBeli' and method 'onBeliPulsa'");
    target.btnBeli = Utils.castView(view, R.id.btn_beli, "field 'btnBeli'", Button.class);
    btnBeliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliPulsa(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PulsaActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spJenisVoucher = null;
    target.spProdukPilihan = null;
    target.spTransaksiKe = null;
    target.etNomor = null;
    target.etPin = null;
    target.btnBeli = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    spJenisVoucherView.setOnClickListener(null);
    spJenisVoucherView = null;
    spProdukPilihanView.setOnClickListener(null);
    spProdukPilihanView = null;
    spTransaksiKeView.setOnClickListener(null);
    spTransaksiKeView = null;
    ((TextView)etNomorView).removeTextChangedListener(etNomorTextWatcher);
    etNomorTextWatcher = null;
    etNomorView = null;
    btnBeliView.setOnClickListener(null);
    btnBeliView = null;
  }
}
