/*
 * Binds PengaturanActivity's mode selector and its three labels and three inputs to the activity's
 * fields. Clicks on the selector and on the change button both go to the activity's single
 * onClick(View) method, which tells them apart by view id. Each view must exist with the expected
 * type. unbind nulls the activity's fields, detaches both listeners, and throws if called a second
 * time.
 */
package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class PengaturanActivity_ViewBinding implements Unbinder {
  private PengaturanActivity target;

  private View spGantiPinSandiView;

  /**
   * btn_ubah has a handler but no field in the activity, so this is the only kept reference for
   * clearing its listener.
   */
  private View btnUbahView;

  @UiThread
  public PengaturanActivity_ViewBinding(PengaturanActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PengaturanActivity_ViewBinding(final PengaturanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sp_ganti_pin_sandi, "field 'spGantiPinSandi' and method 'onClick'");
    target.spGantiPinSandi = Utils.castView(view, R.id.sp_ganti_pin_sandi, "field 'spGantiPinSandi'", TextView.class);
    spGantiPinSandiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so onClick can switch on its id.
        target.onClick(clicked);
      }
    });
    target.tvPinSandiLama = Utils.findRequiredViewAsType(source, R.id.tv_pin_sandi_lama, "field 'tvPinSandiLama'", TextView.class);
    target.etPinSandiLama = Utils.findRequiredViewAsType(source, R.id.et_pin_sandi_lama, "field 'etPinSandiLama'", EditText.class);
    target.tvPinSandiBaru = Utils.findRequiredViewAsType(source, R.id.tv_pin_sandi_baru, "field 'tvPinSandiBaru'", TextView.class);
    target.etPinSandiBaru = Utils.findRequiredViewAsType(source, R.id.et_pin_sandi_baru, "field 'etPinSandiBaru'", EditText.class);
    target.tvUlangiPinSandi = Utils.findRequiredViewAsType(source, R.id.tv_ulangi_pin_sandi_baru, "field 'tvUlangiPinSandi'", TextView.class);
    target.etUlangiPinSandi = Utils.findRequiredViewAsType(source, R.id.et_ulangi_pin_sandi_baru, "field 'etUlangiPinSandi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ubah, "method 'onClick'");
    btnUbahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PengaturanActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spGantiPinSandi = null;
    target.tvPinSandiLama = null;
    target.etPinSandiLama = null;
    target.tvPinSandiBaru = null;
    target.etPinSandiBaru = null;
    target.tvUlangiPinSandi = null;
    target.etUlangiPinSandi = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    spGantiPinSandiView.setOnClickListener(null);
    spGantiPinSandiView = null;
    btnUbahView.setOnClickListener(null);
    btnUbahView = null;
  }
}
