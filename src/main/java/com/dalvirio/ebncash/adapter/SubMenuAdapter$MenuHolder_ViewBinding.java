/*
 * Wires a MenuHolder to its item view. The constructor looks up the icon and title views by id
 * into the holder's fields and routes clicks on the whole item view to onItemGridClick; unbind
 * undoes all three links.
 */
package com.dalvirio.ebncash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class SubMenuAdapter$MenuHolder_ViewBinding implements Unbinder {
  private SubMenuAdapter.MenuHolder target;

  private View viewSource;

  @UiThread
  public SubMenuAdapter$MenuHolder_ViewBinding(final SubMenuAdapter.MenuHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, so the item layout must contain
    // both ids.
    target.icMenu = Utils.findRequiredViewAsType(source, R.id.ic_voucher, "field 'icMenu'", ImageView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_voucher, "field 'titleMenu'", TextView.class);
    viewSource = source;
    // The debouncing listener drops clicks that arrive in quick succession before passing one on.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemGridClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubMenuAdapter.MenuHolder target = this.target;
    // A second call to unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icMenu = null;
    target.titleMenu = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
