/*
 * Connects the registration screen's widgets and listeners to a RegisterActivity. The constructor
 * looks up each view by id in a source view, stores it in the activity's fields, and wires two
 * text watchers and several click listeners that call back into the activity. The views that carry
 * listeners are also kept in this object's own fields, because unbind needs them to detach those
 * same listeners after it clears the activity's fields. The constructor must run after the layout
 * is set, and unbind may run only once per instance.
 */
package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RegisterActivity target;

  private View etKodeAktivasiView;

  /**
   * Kept so unbind can remove this exact watcher instance; removeTextChangedListener matches by
   * instance, so a new watcher object would not detach this one.
   */
  private TextWatcher etKodeAktivasiTextWatcher;

  private View spPilihanPaketView;

  private View etSponsorView;

  private TextWatcher etSponsorTextWatcher;

  private View toggleHidePassView;

  private View toggleHideUlangiPassView;

  private View signUpButtonView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view is not of the given class, so a layout mismatch shows up at bind time rather than
    // as a later null.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etUlangiPassword = Utils.findRequiredViewAsType(source, R.id.et_ulangi_password, "field 'etUlangiPassword'", EditText.class);
    target.etNama = Utils.findRequiredViewAsType(source, R.id.et_nama, "field 'etNama'", EditText.class);
    target.etNomor = Utils.findRequiredViewAsType(source, R.id.et_no_hp, "field 'etNomor'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etKota = Utils.findRequiredViewAsType(source, R.id.et_kota, "field 'etKota'", EditText.class);
    // This view gets both a field and a listener, so it is looked up once and then cast, instead
    // of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.et_kode_aktivasi, "field 'etKodeAktivasi' and method 'afterTextChangedKode'");
    target.etKodeAktivasi = Utils.castView(view, R.id.et_kode_aktivasi, "field 'etKodeAktivasi'", EditText.class);
    etKodeAktivasiView = view;
    etKodeAktivasiTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChangedKode(s);
      }
    };
    ((TextView) view).addTextChangedListener(etKodeAktivasiTextWatcher);
    view = Utils.findRequiredView(source, R.id.sp_pilihan_paket, "field 'spPilihanPaket' and method 'onClick'");
    target.spPilihanPaket = Utils.castView(view, R.id.sp_pilihan_paket, "field 'spPilihanPaket'", TextView.class);
    spPilihanPaketView = view;
    // The debouncing listener filters out repeat clicks that arrive in quick succession, so a fast
    // double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is handed over, so a single activity method receives clicks from the
        // package choice, both password toggles and the sign-up button.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sponsor, "field 'etSponsor' and method 'afterTextChangedSponsor'");
    target.etSponsor = Utils.castView(view, R.id.et_sponsor, "field 'etSponsor'", EditText.class);
    etSponsorView = view;
    etSponsorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChangedSponsor(s);
      }
    };
    ((TextView) view).addTextChangedListener(etSponsorTextWatcher);
    view = Utils.findRequiredView(source, R.id.toggle_pass, "field 'toggleHidePass' and method 'onClick'");
    target.toggleHidePass = Utils.castView(view, R.id.toggle_pass, "field 'toggleHidePass'", ImageView.class);
    toggleHidePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_ulangi_pass, "field 'toggleHideUlangiPass' and method 'onClick'");
    target.toggleHideUlangiPass = Utils.castView(view, R.id.toggle_ulangi_pass, "field 'toggleHideUlangiPass'", ImageView.class);
    toggleHideUlangiPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progressCheckSerial = Utils.findRequiredViewAsType(source, R.id.progress_check_serial, "field 'progressCheckSerial'", ProgressBar.class);
    target.progressCheckSponsor = Utils.findRequiredViewAsType(source, R.id.progress_check_sponsor, "field 'progressCheckSponsor'", ProgressBar.class);
    target.tvCheckSerial = Utils.findRequiredViewAsType(source, R.id.tv_check_serial, "field 'tvCheckSerial'", TextView.class);
    target.tvCheckSponsor = Utils.findRequiredViewAsType(source, R.id.tv_check_sponsor, "field 'tvCheckSponsor'", TextView.class);
    // The sign-up button has no field in the activity; only its click is bound, but the view is
    // still kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onClick'");
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches each listener from the views kept here
   * and drops those references, so no listener created here still points at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.etUlangiPassword = null;
    target.etNama = null;
    target.etNomor = null;
    target.etEmail = null;
    target.etKota = null;
    target.etKodeAktivasi = null;
    target.spPilihanPaket = null;
    target.etSponsor = null;
    target.toggleHidePass = null;
    target.toggleHideUlangiPass = null;
    target.progressCheckSerial = null;
    target.progressCheckSponsor = null;
    target.tvCheckSerial = null;
    target.tvCheckSponsor = null;

    ((TextView) etKodeAktivasiView).removeTextChangedListener(etKodeAktivasiTextWatcher);
    etKodeAktivasiTextWatcher = null;
    etKodeAktivasiView = null;
    spPilihanPaketView.setOnClickListener(null);
    spPilihanPaketView = null;
    ((TextView) etSponsorView).removeTextChangedListener(etSponsorTextWatcher);
    etSponsorTextWatcher = null;
    etSponsorView = null;
    toggleHidePassView.setOnClickListener(null);
    toggleHidePassView = null;
    toggleHideUlangiPassView.setOnClickListener(null);
    toggleHideUlangiPassView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
  }
}
