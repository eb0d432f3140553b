/*
 * Connects TagihanActivity's ButterKnife-annotated fields and handlers to the views of its layout,
 * and detaches them again. The constructor finds each required view by id, assigns it to the
 * activity's field and attaches listeners that forward to onItemSelected and onCekClick. unbind
 * clears those fields and listeners. The listener views are also kept here, so unbind can still
 * remove the listeners after the activity's fields are null.
 */
package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class TagihanActivity_ViewBinding implements Unbinder {
  private TagihanActivity target;

  private View spJenisPembayaranView;

  private View btnCekView;

  private View icDrop1View;

  @UiThread
  public TagihanActivity_ViewBinding(TagihanActivity target) {
    // Searches for the ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagihanActivity_ViewBinding(final TagihanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.sp_jenis_pembayaran, "field 'spJenisPembayaran' and method 'onItemSelected'");
    target.spJenisPembayaran = Utils.castView(view, R.id.sp_jenis_pembayaran, "field 'spJenisPembayaran'", AppCompatSpinner.class);
    spJenisPembayaranView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; the nothing-selected case does nothing.
        target.onItemSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.etNoKontrak = Utils.findRequiredViewAsType(source, R.id.et_nomor_kontrak, "field 'etNoKontrak'", EditText.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_nomor, "field 'etNo'", EditText.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cek, "field 'btnCek' and method 'onCekClick'");
    target.btnCek = Utils.castView(view, R.id.btn_cek, "field 'btnCek'", Button.class);
    btnCekView = view;
    // DebouncingOnClickListener suppresses a second click that comes in quick succession. Both
    // this button and the icon go to onCekClick, which tells them apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCekClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_jenis, "field 'icDrop1' and method 'onCekClick'");
    target.icDrop1 = Utils.castView(view, R.id.ic_jenis, "field 'icDrop1'", ImageView.class);
    icDrop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCekClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagihanActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spJenisPembayaran = null;
    target.etNoKontrak = null;
    target.etNo = null;
    target.etPin = null;
    target.btnCek = null;
    target.icDrop1 = null;

    ((AdapterView<?>) spJenisPembayaranView).setOnItemSelectedListener(null);
    spJenisPembayaranView = null;
    btnCekView.setOnClickListener(null);
    btnCekView = null;
    icDrop1View.setOnClickListener(null);
    icDrop1View = null;
  }
}
