/*
 * Binds the toolbar and seven text views of InforBatteryDetailAct by id and sets them to null on
 * unbind. ButterKnife.bind in the activity must therefore run before anything reads these fields.
 * The one-argument constructor searches the activity's decor view; the two-argument one takes any
 * root view.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class InforBatteryDetailAct_ViewBinding implements Unbinder {
  private InforBatteryDetailAct target;

  @UiThread
  public InforBatteryDetailAct_ViewBinding(InforBatteryDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InforBatteryDetailAct_ViewBinding(InforBatteryDetailAct target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the searched
    // layout or the view has another type. Layout edits must keep these ids and types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarBatteryDetail, "field 'toolbar'", Toolbar.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvDetailTemperature, "field 'tvTemperature'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvDetailVoltage, "field 'tvVoltage'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvDetailCapacity, "field 'tvCapacity'", TextView.class);
    target.tvTimeCall = Utils.findRequiredViewAsType(source, R.id.tvDetailTimeCall, "field 'tvTimeCall'", TextView.class);
    target.tvVideoReview = Utils.findRequiredViewAsType(source, R.id.tvDetailVideoReview, "field 'tvVideoReview'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tvWifiDetailBattery, "field 'tvWifi'", TextView.class);
    target.tvHealthStatus = Utils.findRequiredViewAsType(source, R.id.tvDetailHealthStatus, "field 'tvHealthStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforBatteryDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the null check and throw instead of clearing
    // the fields twice.
    this.target = null;

    target.toolbar = null;
    target.tvTemperature = null;
    target.tvVoltage = null;
    target.tvCapacity = null;
    target.tvTimeCall = null;
    target.tvVideoReview = null;
    target.tvWifi = null;
    target.tvHealthStatus = null;
  }
}
