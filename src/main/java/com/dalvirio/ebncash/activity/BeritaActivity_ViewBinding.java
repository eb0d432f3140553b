/*
 * Links BeritaActivity's two view fields to views found by id in the activity's decor view or a
 * given root, and clears them again on unbind.
 */
package com.dalvirio.ebncash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvirio.ebncash.R;

public class BeritaActivity_ViewBinding implements Unbinder {
    private BeritaActivity target;

    @UiThread
    public BeritaActivity_ViewBinding(BeritaActivity target) {
        // With no root given, views are looked up in the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeritaActivity_ViewBinding(BeritaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // is of another type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.rvberita = Utils.findRequiredViewAsType(source, R.id.rv_berita, "field 'rvberita'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeritaActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.rvberita = null;
    }
}
