/*
 * Wires LoginActivity's layout views to its fields and click handlers using ButterKnife's Utils
 * helpers, and undoes that wiring in unbind. The constructor looks up each required view under the
 * source view, assigns typed references into the activity, and attaches debouncing click listeners
 * that call the activity's handler methods. Views that get a listener are also kept in this
 * object's own fields, so unbind can detach those listeners after nulling the activity's fields;
 * unbind works only once.
 */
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
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * This field and the three below keep every view that gets a listener, including the register
   * text and sign-in button, which have no field in the activity, so unbind can clear each
   * listener.
   */
  private View ivToggleView;

  private View resetPasswordView;

  private View tvRegisterView;

  private View signInButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etPassword'", EditText.class);
    // One lookup serves both the field and the click handler, and castView then requires the view
    // to be an ImageView.
    view = Utils.findRequiredView(source, R.id.toggle_pass, "field 'ivToggle' and method 'onTogglePass'");
    target.ivToggle = Utils.castView(view, R.id.toggle_pass, "field 'ivToggle'", ImageView.class);
    ivToggleView = view;
    // The debouncing listener forwards a click to doClick and skips rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTogglePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_reset, "field 'resetPassword' and method 'onResetPassword'");
    target.resetPassword = Utils.castView(view, R.id.l_reset, "field 'resetPassword'", RelativeLayout.class);
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResetPassword();
      }
    });
    // tv_register and sign_in_button have handlers but no fields, so the view is found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onTextRegisterClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTextRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'onSignIn'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    ivToggleView.setOnClickListener(null);
    ivToggleView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
  }
}
