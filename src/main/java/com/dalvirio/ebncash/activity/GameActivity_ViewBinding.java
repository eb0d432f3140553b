/*
 * Connects GameActivity to its layout through ButterKnife. The constructor looks up each view by
 * id and assigns it to the activity's field. It routes the three pickers and the buy button to
 * onBeliVocGame, and text changes in the phone field to onTextChanged. It keeps its own references
 * to the views that got listeners so that unbind can detach them, and unbind clears the activity's
 * fields and listeners and can run only once per instance.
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

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  private View spJenisVoucherView;
  private View spProdukPilihanView;
  private View spTransaksiKeView;
  private TextWatcher etNomorTextWatcher;
  private View etNomorView;
  private View btnBeliView;

  /**
   * Binds against the root view of the activity's window.
   */
  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView fails if
    // the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.sp_jenis_voucher, "field 'spJenisVoucher' and method 'onBeliVocGame'");
    target.spJenisVoucher = Utils.castView(view, R.id.sp_jenis_voucher, "field 'spJenisVoucher'", TextView.class);
    spJenisVoucherView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliVocGame(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_produk_pilihan, "field 'spProdukPilihan' and method 'onBeliVocGame'");
    target.spProdukPilihan = Utils.castView(view, R.id.sp_produk_pilihan, "field 'spProdukPilihan'", TextView.class);
    spProdukPilihanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliVocGame(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_transaksi_ke, "field 'spTransaksiKe' and method 'onBeliVocGame'");
    target.spTransaksiKe = Utils.castView(view, R.id.sp_transaksi_ke, "field 'spTransaksiKe'", TextView.class);
    spTransaksiKeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliVocGame(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_nomor, "field 'etNomor' and method 'onTextChanged'");
    target.etNomor = Utils.castView(view, R.id.et_nomor, "field 'etNomor'", EditText.class);
    etNomorView = view;
    // Only onTextChanged is forwarded; the other two callbacks do nothing.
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
    // The PIN field needs only its field and no listener, so its view is not kept.
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_beli, "field 'btnBeli' and method 'onBeliVocGame'");
    target.btnBeli = Utils.castView(view, R.id.btn_beli, "field 'btnBeli'", Button.class);
    btnBeliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliVocGame(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spJenisVoucher = null;
    target.spProdukPilihan = null;
    target.spTransaksiKe = null;
    target.etNomor = null;
    target.etPin = null;
    target.btnBeli = null;

    // Removing the listeners stops these views from calling back into the activity.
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
