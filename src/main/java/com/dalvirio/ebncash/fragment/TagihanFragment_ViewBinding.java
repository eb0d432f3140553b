/*
 * Connects TagihanFragment's four annotated fields to views in its inflated layout and routes
 * clicks on both date labels to onTanggalClick. The constructor fills the fields and attaches the
 * click listeners, keeping the two clickable views so that unbind can detach them. unbind then
 * nulls the fields and listeners, and it may run only once per binding.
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

public class TagihanFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, so a second unbind finds it null and throws.
   */
  private TagihanFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewTanggalMulai;

  private View viewTanggalSampai;

  @UiThread
  public TagihanFragment_ViewBinding(final TagihanFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type.
    // The string names the field in that error.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.pilih_tanggal_mulai, "field 'tanggalMulai' and method 'onTanggalClick'");
    target.tanggalMulai = Utils.castView(view, R.id.pilih_tanggal_mulai, "field 'tanggalMulai'", TextView.class);
    viewTanggalMulai = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTanggalClick(clicked);
      }
    });
    // Same wiring for the end-date label. Both labels go to one handler, which tells them apart by
    // id.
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
    TagihanFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it keeps no references to the discarded layout.
    target.rvHistory = null;
    target.progressBar = null;
    target.tanggalMulai = null;
    target.tanggalSampai = null;

    // Removing the listeners also drops the anonymous listeners' references to the fragment.
    viewTanggalMulai.setOnClickListener(null);
    viewTanggalMulai = null;
    viewTanggalSampai.setOnClickListener(null);
    viewTanggalSampai = null;
  }
}
