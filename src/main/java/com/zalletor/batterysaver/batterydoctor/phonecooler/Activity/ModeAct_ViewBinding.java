/*
 * Binds ModeAct's RecyclerView and toolbar from a view tree and clears them on unbind; both
 * lookups are required, so a layout without either id fails at bind time.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class ModeAct_ViewBinding implements Unbinder {
  private ModeAct target;

  @UiThread
  public ModeAct_ViewBinding(ModeAct target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModeAct_ViewBinding(ModeAct target, View source) {
    this.target = target;

    target.recMode = Utils.findRequiredViewAsType(source, R.id.recMode, "field 'recMode'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarMode, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeAct target = this.target;
    // Only the first unbind clears the fields; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recMode = null;
    target.toolbar = null;
  }
}
