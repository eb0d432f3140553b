/*
 * Binds RegisterConfirmationActivity's code field and timer label, and routes clicks on the send
 * button and the resend link to its onClick. It keeps those two views so unbind can remove their
 * listeners after clearing the activity's fields. Unbind throws if it is called a second time.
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

public class RegisterConfirmationActivity_ViewBinding implements Unbinder {
  private RegisterConfirmationActivity target;

  private View btnKirimView;

  private View tvKirimUlangKodeView;

  @UiThread
  public RegisterConfirmationActivity_ViewBinding(RegisterConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterConfirmationActivity_ViewBinding(final RegisterConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    target.etKode = Utils.findRequiredViewAsType(source, R.id.et_kode, "field 'etKode'", EditText.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // These two views only carry click handlers, so they are looked up but never stored in the
    // activity. The debouncing listener filters quick repeat taps before onClick sees them.
    view = Utils.findRequiredView(source, R.id.btn_kirim, "method 'onClick'");
    btnKirimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kirim_ulang_kode, "method 'onClick'");
    tvKirimUlangKodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Target is nulled before anything else, which makes a repeated call fail at once instead of
   * touching views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKode = null;
    target.tvTimer = null;

    btnKirimView.setOnClickListener(null);
    btnKirimView = null;
    tvKirimUlangKodeView.setOnClickListener(null);
    tvKirimUlangKodeView = null;
  }
}
