/*
 * Connects InternetActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id, casts it into the matching field and attaches listeners
 * that call back into the activity; unbind() undoes each of these steps. The two picker fields,
 * the transaction field and the buy button share onClickBeliInternet, while the number field gets
 * a TextWatcher that forwards only onTextChanged. Views with listeners are kept in fields so the
 * listeners can be removed later.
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

public class InternetActivity_ViewBinding implements Unbinder {
  private InternetActivity target;

  private View spJenisVoucherView;

  private View spProdukPilihanView;

  private View spTransaksiKeView;

  private View etNomorView;

  private TextWatcher etNomorTextWatcher;

  private View btnBeliView;

  @UiThread
  public InternetActivity_ViewBinding(InternetActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetActivity_ViewBinding(final InternetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.sp_jenis_voucher, "field 'spJenisVoucher' and method 'onClickBeliInternet'");
    target.spJenisVoucher = Utils.castView(view, R.id.sp_jenis_voucher, "field 'spJenisVoucher'", TextView.class);
    spJenisVoucherView = view;
    // The debouncing listener drops a click that follows another in quick succession before
    // forwarding it to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBeliInternet(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_produk_pilihan, "field 'spProdukPilihan' and method 'onClickBeliInternet'");
    target.spProdukPilihan = Utils.castView(view, R.id.sp_produk_pilihan, "field 'spProdukPilihan'", TextView.class);
    spProdukPilihanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBeliInternet(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_transaksi_ke, "field 'spTransaksiKe' and method 'onClickBeliInternet'");
    target.spTransaksiKe = Utils.castView(view, R.id.sp_transaksi_ke, "field 'spTransaksiKe'", TextView.class);
    spTransaksiKeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBeliInternet(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_nomor, "field 'etNomor' and method 'onTextChanged'");
    target.etNomor = Utils.castView(view, R.id.et_nomor, "field 'etNomor'", EditText.class);
    etNomorView = view;
    // Only onTextChanged is forwarded; the before and after hooks do nothing.
    etNomorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNomorTextWatcher);
    // etPin has no handler, so no view reference is kept for it.
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_beli, "field 'btnBeli' and method 'onClickBeliInternet'");
    target.btnBeli = Utils.castView(view, R.id.btn_beli, "field 'btnBeli'", Button.class);
    btnBeliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBeliInternet(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spJenisVoucher = null;
    target.spProdukPilihan = null;
    target.spTransaksiKe = null;
    target.etNomor = null;
    target.etPin = null;
    target.btnBeli = null;

    // The listeners are removed so the views stop calling into the unbound activity.
    spJenisVoucherView.setOnClickListener(null);
    spJenisVoucherView = null;
    spProdukPilihanView.setOnClickListener(null);
    spProdukPilihanView = null;
    spTransaksiKeView.setOnClickListener(null);
    spTransaksiKeView = null;
    ((TextView) etNomorView).removeTextChangedListener(etNomorTextWatcher);
    etNomorTextWatcher = null;
    etNomorView = null;
    btnBeliView.setOnClickListener(null);
    btnBeliView = null;
  }
}
