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

/**
 * Wires the annotated fields and handlers of InternetActivity to its layout views, and detaches
 * them again in unbind.
 */
public class InternetActivity_ViewBinding implements Unbinder {
  private InternetActivity target;

  /**
   * Each clickable view is held so unbind can remove its listener.
   */
  private View view2131231036;

  private View view2131231039;

  private View view2131231040;

  private View view2131230857;

  /**
   * The watcher is kept as a field because removeTextChangedListener needs the same instance that
   * was added.
   */
  private TextWatcher view2131230857TextWatcher;

  private View view2131230763;

  @UiThread
  public InternetActivity_ViewBinding(InternetActivity target) {
    // With no explicit root, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetActivity_ViewBinding(final InternetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sp_jenis_voucher, "field 'spJenisVoucher' and method 'onClickBeliInternet'");
    target.spJenisVoucher = Utils.castView(view, R.id.sp_jenis_voucher, "field 'spJenisVoucher'", TextView.class);
    view2131231036 = view;
    // The debouncing listener drops rapid repeat clicks, which guards against double submission
    // through btn_beli.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBeliInternet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_produk_pilihan, "field 'spProdukPilihan' and method 'onClickBeliInternet'");
    target.spProdukPilihan = Utils.castView(view, R.id.sp_produk_pilihan, "field 'spProdukPilihan'", TextView.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBeliInternet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_transaksi_ke, "field 'spTransaksiKe' and method 'onClickBeliInternet'");
    target.spTransaksiKe = Utils.castView(view, R.id.sp_transaksi_ke, "field 'spTransaksiKe'", TextView.class);
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBeliInternet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_nomor, "field 'etNomor' and method 'onTextChanged'");
    target.etNomor = Utils.castView(view, R.id.et_nomor, "field 'etNomor'", EditText.class);
    view2131230857 = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are intentionally
    // empty.
    view2131230857TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230857TextWatcher);
    // et_pin has no handler, so only the field is bound and no view reference is kept for cleanup.
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_beli, "field 'btnBeli' and method 'onClickBeliInternet'");
    target.btnBeli = Utils.castView(view, R.id.btn_beli, "field 'btnBeli'", Button.class);
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBeliInternet(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetActivity target = this.target;
    // A second unbind is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spJenisVoucher = null;
    target.spProdukPilihan = null;
    target.spTransaksiKe = null;
    target.etNomor = null;
    target.etPin = null;
    target.btnBeli = null;

    // Listeners are removed before references are cleared so the views stop calling into the
    // released activity.
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    ((TextView) view2131230857).removeTextChangedListener(view2131230857TextWatcher);
    view2131230857TextWatcher = null;
    view2131230857 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
  }
}
