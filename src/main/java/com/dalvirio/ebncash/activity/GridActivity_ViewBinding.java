/*
 * Binds GridActivity's toolbar and grid fields to their views by id through ButterKnife, failing
 * if either view is missing or of the wrong type; unbind sets both fields back to null.
 */
package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class GridActivity_ViewBinding implements Unbinder {
  private GridActivity target;

  @UiThread
  public GridActivity_ViewBinding(GridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GridActivity_ViewBinding(GridActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.grid_menu, "field 'rvGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvGrid = null;
  }
}
