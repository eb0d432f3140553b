/*
 * Connects a DepositFragment to its inflated layout. The constructor looks up the four views by
 * id, stores them in the fragment's fields and routes clicks on both date labels to
 * onTanggalClick; unbind reverses all of this.
 */
package com.dalvirio.ebncash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class DepositFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DepositFragment target;

  /**
   * Kept so unbind can detach the click listener without going through the fragment's fields.
   */
  private View viewTanggalMulai;

  private View viewTanggalSampai;

  @UiThread
  public DepositFragment_ViewBinding(final DepositFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another type; the quoted text
    // names the field in the error message.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.pilih_tanggal_mulai, "field 'tanggalMulai' and method 'onTanggalClick'");
    target.tanggalMulai = Utils.castView(view, R.id.pilih_tanggal_mulai, "field 'tanggalMulai'", TextView.class);
    viewTanggalMulai = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onTanggalClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTanggalClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pilih_tanggal_sampai, "field 'tanggalSampai' and method 'onTanggalClick'");
    target.tanggalSampai = Utils.castView(view, R.id.pilih_tanggal_sampai, "field 'tanggalSampai'", TextView.class);
    viewTanggalSampai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTanggalClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.progressBar = null;
    target.tanggalMulai = null;
    target.tanggalSampai = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    viewTanggalMulai.setOnClickListener(null);
    viewTanggalMulai = null;
    viewTanggalSampai.setOnClickListener(null);
    viewTanggalSampai = null;
  }
}
