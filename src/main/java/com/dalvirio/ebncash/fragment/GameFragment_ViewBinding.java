/*
 * Connects a GameFragment to its inflated layout. The constructor resolves the four views by id,
 * assigns them to the fragment's fields and sends clicks on both date labels to onTanggalClick;
 * unbind clears the fields and listeners again.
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

public class GameFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which lets a repeated unbind be detected.
   */
  private GameFragment target;

  /**
   * Held so unbind can remove the click listener without the fragment's fields.
   */
  private View viewTanggalMulai;

  private View viewTanggalSampai;

  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has another type; the quoted text names the field
    // in the error.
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
    GameFragment target = this.target;
    // Because target is cleared first, any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.progressBar = null;
    target.tanggalMulai = null;
    target.tanggalSampai = null;

    // Removing each listener drops its reference to the fragment.
    viewTanggalMulai.setOnClickListener(null);
    viewTanggalMulai = null;
    viewTanggalSampai.setOnClickListener(null);
    viewTanggalSampai = null;
  }
}
