/*
 * Connects TambahSaldoActivity's annotated fields to its layout's views. Clicks on the bank field
 * and on the request button both go to onRequestClick, which tells them apart by view id. The
 * constructor binds every field but attaches debouncing click listeners only to those two views,
 * and keeps their references so unbind can detach them. unbind nulls every bound field and both
 * listeners, and a second call throws IllegalStateException.
 */
package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class TambahSaldoActivity_ViewBinding implements Unbinder {
  private TambahSaldoActivity target;

  private View spPilihBankView;

  private View btnRequestView;

  @UiThread
  public TambahSaldoActivity_ViewBinding(TambahSaldoActivity target) {
    // Searches for the ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TambahSaldoActivity_ViewBinding(final TambahSaldoActivity target, View source) {
    this.target = target;

    View view;
    target.etNominal = Utils.findRequiredViewAsType(source, R.id.et_nominal, "field 'etNominal'", EditText.class);
    target.etberita = Utils.findRequiredViewAsType(source, R.id.et_berita, "field 'etberita'", EditText.class);
    // findRequiredView fails with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.sp_pilih_bank, "field 'spPilihBank' and method 'onRequestClick'");
    target.spPilihBank = Utils.castView(view, R.id.sp_pilih_bank, "field 'spPilihBank'", TextView.class);
    spPilihBankView = view;
    // The bank field is a TextView used as a clickable picker; the debouncing listener suppresses
    // a second click that comes in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRequestClick(clicked);
      }
    });
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_request, "field 'btnRequest' and method 'onRequestClick'");
    target.btnRequest = Utils.castView(view, R.id.btn_request, "field 'btnRequest'", Button.class);
    btnRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRequestClick(clicked);
      }
    });
    // The card and its text are bound without listeners; onCheckLastDepositLoaded shows, hides and
    // fills them.
    target.cvTagihanDeposit = Utils.findRequiredViewAsType(source, R.id.cv_tagihan_deposit, "field 'cvTagihanDeposit'", CardView.class);
    target.textTagihanDeposit = Utils.findRequiredViewAsType(source, R.id.tagihan_deposit, "field 'textTagihanDeposit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TambahSaldoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNominal = null;
    target.etberita = null;
    target.spPilihBank = null;
    target.etPin = null;
    target.btnRequest = null;
    target.cvTagihanDeposit = null;
    target.textTagihanDeposit = null;

    // Uses the saved view references because the activity's fields were nulled just above.
    spPilihBankView.setOnClickListener(null);
    spPilihBankView = null;
    btnRequestView.setOnClickListener(null);
    btnRequestView = null;
  }
}
