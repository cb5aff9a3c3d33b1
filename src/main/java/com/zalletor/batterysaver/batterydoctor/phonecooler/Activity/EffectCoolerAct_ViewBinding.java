/*
 * Binds the tvScanCpuEffect view to EffectCoolerAct.tvScan and clears it on unbind. The
 * one-argument constructor uses the activity's decor view as the search root.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class EffectCoolerAct_ViewBinding implements Unbinder {
  private EffectCoolerAct target;

  @UiThread
  public EffectCoolerAct_ViewBinding(EffectCoolerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EffectCoolerAct_ViewBinding(EffectCoolerAct target, View source) {
    this.target = target;

    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tvScanCpuEffect, "field 'tvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectCoolerAct target = this.target;
    // Because target was nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScan = null;
  }
}
