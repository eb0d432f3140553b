package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231083;

  private View view2131230921;

  private View view2131231108;

  private View view2131231027;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toggle_pass, "field 'ivToggle' and method 'onTogglePass'");
    target.ivToggle = Utils.castView(view, R.id.toggle_pass, "field 'ivToggle'", ImageView.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTogglePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_reset, "field 'resetPassword' and method 'onResetPassword'");
    target.resetPassword = Utils.castView(view, R.id.l_reset, "field 'resetPassword'", RelativeLayout.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onTextRegisterClick'");
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'onSignIn'");
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.ivToggle = null;
    target.resetPassword = null;

    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
  }
}
