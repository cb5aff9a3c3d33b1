/*
 * Finds BatteryNotifiAct's yes button by ID in a root view, by default the window's decor view,
 * and nulls it on unbind.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class BatteryNotifiAct_ViewBinding implements Unbinder {
  private BatteryNotifiAct target;

  @UiThread
  public BatteryNotifiAct_ViewBinding(BatteryNotifiAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryNotifiAct_ViewBinding(BatteryNotifiAct target, View source) {
    this.target = target;

    // Throws if the ID is missing from the layout or the view is not a Button.
    target.btYes = Utils.findRequiredViewAsType(source, R.id.btYesNotifiBattery, "field 'btYes'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryNotifiAct target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btYes = null;
  }
}
