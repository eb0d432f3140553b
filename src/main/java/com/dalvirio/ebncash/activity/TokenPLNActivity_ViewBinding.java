/*
 * Connects TokenPLNActivity to its layout. The constructor finds each required view in the given
 * root, stores it in the activity's field, and attaches listeners that forward events to the
 * activity. The voucher field, the transaction field and the buy button all forward clicks to
 * onBeliPln through debouncing listeners, and the ID and phone fields forward each text change to
 * their handlers. The views and watchers it hooks are kept, so unbind can detach them and clear
 * the activity's fields.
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

public class TokenPLNActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and that is how a second unbind is detected.
   */
  private TokenPLNActivity target;

  private View spJenisVoucherView;
  private View spTransaksiKeView;
  private View etIdPlnView;
  private TextWatcher etIdPlnTextWatcher;
  private View etNomorView;
  private TextWatcher etNomorTextWatcher;
  private View btnBeliView;

  @UiThread
  public TokenPLNActivity_ViewBinding(TokenPLNActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenPLNActivity_ViewBinding(final TokenPLNActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, naming
    // both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.sp_jenis_voucher, "field 'spJenisVoucher' and method 'onBeliPln'");
    target.spJenisVoucher = Utils.castView(view, R.id.sp_jenis_voucher, "field 'spJenisVoucher'", TextView.class);
    spJenisVoucherView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onBeliPln
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliPln(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_transaksi_ke, "field 'spTransaksiKe' and method 'onBeliPln'");
    target.spTransaksiKe = Utils.castView(view, R.id.sp_transaksi_ke, "field 'spTransaksiKe'", TextView.class);
    spTransaksiKeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliPln(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_id_pln, "field 'etIdPln' and method 'onTextChangedIdPln'");
    target.etIdPln = Utils.castView(view, R.id.et_id_pln, "field 'etIdPln'", EditText.class);
    etIdPlnView = view;
    // Only onTextChanged forwards, passing the whole current text. The watcher is kept in a field
    // because removing it later needs the same instance.
    etIdPlnTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedIdPln(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etIdPlnTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_nomor, "field 'etNomor' and method 'onTextChangedNomor'");
    target.etNomor = Utils.castView(view, R.id.et_nomor, "field 'etNomor'", EditText.class);
    etNomorView = view;
    etNomorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedNomor(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNomorTextWatcher);
    // The PIN field has no listener, so only its field is bound and no view reference is kept.
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_beli, "field 'btnBeli' and method 'onBeliPln'");
    target.btnBeli = Utils.castView(view, R.id.btn_beli, "field 'btnBeli'", Button.class);
    btnBeliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeliPln(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TokenPLNActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spJenisVoucher = null;
    target.spTransaksiKe = null;
    target.etIdPln = null;
    target.etNomor = null;
    target.etPin = null;
    target.btnBeli = null;

    // Detaching the listeners stops the views from calling into the activity after unbind.
    spJenisVoucherView.setOnClickListener(null);
    spJenisVoucherView = null;
    spTransaksiKeView.setOnClickListener(null);
    spTransaksiKeView = null;
    ((TextView) etIdPlnView).removeTextChangedListener(etIdPlnTextWatcher);
    etIdPlnTextWatcher = null;
    etIdPlnView = null;
    ((TextView) etNomorView).removeTextChangedListener(etNomorTextWatcher);
    etNomorTextWatcher = null;
    etNomorView = null;
    btnBeliView.setOnClickListener(null);
    btnBeliView = null;
  }
}
