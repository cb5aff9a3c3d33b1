/*
 * Finds the six views that AdvanceSavingAct declares with BindView in a root view and assigns them
 * to its fields. On unbind it clears every one of those fields. The one-argument constructor
 * searches the window's decor view, which holds the whole content layout.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.victor.loading.newton.NewtonCradleLoading;

public class AdvanceSavingAct_ViewBinding implements Unbinder {
  private AdvanceSavingAct target;

  @UiThread
  public AdvanceSavingAct_ViewBinding(AdvanceSavingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvanceSavingAct_ViewBinding(AdvanceSavingAct target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has a different type,
    // and the message names the field. Binding must therefore happen after setContentView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarAdvanceSaving, "field 'toolbar'", Toolbar.class);
    target.recAppRunning = Utils.findRequiredViewAsType(source, R.id.recAdvanceSaving, "field 'recAppRunning'", RecyclerView.class);
    target.tvNumberAppRunning = Utils.findRequiredViewAsType(source, R.id.tvNumberAppRunningAdvanceSaving, "field 'tvNumberAppRunning'", TextView.class);
    target.btBoost = Utils.findRequiredViewAsType(source, R.id.btBoostAdvanceSaving, "field 'btBoost'", Button.class);
    target.ldNewtonLoading = Utils.findRequiredViewAsType(source, R.id.ldNewtonAdvanceSaving, "field 'ldNewtonLoading'", NewtonCradleLoading.class);
    target.cbSelectionAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAdvanceSaving, "field 'cbSelectionAll'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceSavingAct target = this.target;
    // The first unbind sets target to null, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views it no longer owns after
    // unbinding.
    target.toolbar = null;
    target.recAppRunning = null;
    target.tvNumberAppRunning = null;
    target.btBoost = null;
    target.ldNewtonLoading = null;
    target.cbSelectionAll = null;
  }
}
