/*
 * Binds the views and click handlers of ProfilActivity for ButterKnife. The constructor looks up
 * each annotated view by id and assigns it to the matching field, and it wires the add-balance and
 * transfer-balance views to their methods. unbind reverses this by clearing the fields and the
 * listeners, and it can succeed only once per binding.
 */
package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the target and the two clickable views so that unbind can detach their listeners.
 */
public class ProfilActivity_ViewBinding implements Unbinder {
  private ProfilActivity target;

  private View tambahSaldoView;
  private View transferSaldoView;

  @UiThread
  public ProfilActivity_ViewBinding(ProfilActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfilActivity_ViewBinding(final ProfilActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressFoto = Utils.findRequiredViewAsType(source, R.id.progress_foto, "field 'progressFoto'", ProgressBar.class);
    target.profilFoto = Utils.findRequiredViewAsType(source, R.id.user_profil, "field 'profilFoto'", CircleImageView.class);
    target.profilNama = Utils.findRequiredViewAsType(source, R.id.tv_nama, "field 'profilNama'", TextView.class);
    target.profilAlamat = Utils.findRequiredViewAsType(source, R.id.tv_alamat, "field 'profilAlamat'", TextView.class);
    target.profilHp = Utils.findRequiredViewAsType(source, R.id.tv_hp, "field 'profilHp'", TextView.class);
    target.profilWa = Utils.findRequiredViewAsType(source, R.id.tv_wa, "field 'profilWa'", TextView.class);
    target.profilBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'profilBank'", TextView.class);
    target.profilNoRek = Utils.findRequiredViewAsType(source, R.id.tv_no_rek, "field 'profilNoRek'", TextView.class);
    target.profilSaldo = Utils.findRequiredViewAsType(source, R.id.tv_saldo, "field 'profilSaldo'", TextView.class);
    target.tambahSaldo = Utils.findRequiredViewAsType(source, R.id.profile_add_saldo, "field 'tambahSaldo'", LinearLayout.class);
    target.transfer = Utils.findRequiredViewAsType(source, R.id.profile_trf_saldo, "field 'transfer'", LinearLayout.class);
    target.prevQr = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'prevQr'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_profil, "field 'edit'", ImageView.class);
    // The click views are found by the ids tambah_saldo and transfer_saldo, which differ from the
    // profile_add_saldo and profile_trf_saldo views bound to fields above.
    view = Utils.findRequiredView(source, R.id.tambah_saldo, "method 'tambahSaldo'");
    tambahSaldoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tambahSaldo(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_saldo, "method 'transferSaldo'");
    transferSaldoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.transferSaldo(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressFoto = null;
    target.profilFoto = null;
    target.profilNama = null;
    target.profilAlamat = null;
    target.profilHp = null;
    target.profilWa = null;
    target.profilBank = null;
    target.profilNoRek = null;
    target.profilSaldo = null;
    target.tambahSaldo = null;
    target.transfer = null;
    target.prevQr = null;
    target.edit = null;

    // Removing the listeners stops the views from holding references back to the activity.
    tambahSaldoView.setOnClickListener(null);
    tambahSaldoView = null;
    transferSaldoView.setOnClickListener(null);
    transferSaldoView = null;
  }
}
