/*
 * Connects SettingAct's view fields to the views in its layout and clears them again. The
 * one-argument constructor looks the views up from the activity window's decor view, and the
 * two-argument one does the work, assigning each field from its resource id. unbind sets the same
 * fields back to null and can run only once.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // Searches the whole window, so binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(SettingAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message. Ten fields are set here, one for each @BindView field in
    // SettingAct.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSetting, "field 'toolbar'", Toolbar.class);
    target.lnFeedback = Utils.findRequiredViewAsType(source, R.id.lnFeedbackSetting, "field 'lnFeedback'", LinearLayout.class);
    target.lnTips = Utils.findRequiredViewAsType(source, R.id.lnTipsSetting, "field 'lnTips'", LinearLayout.class);
    target.swWifi = Utils.findRequiredViewAsType(source, R.id.swWifiSetting, "field 'swWifi'", SwitchCompat.class);
    target.swTemperature = Utils.findRequiredViewAsType(source, R.id.swTemperatureSetting, "field 'swTemperature'", SwitchCompat.class);
    target.swPower = Utils.findRequiredViewAsType(source, R.id.swPowerIndicatorSetting, "field 'swPower'", SwitchCompat.class);
    target.swSmartCharge = Utils.findRequiredViewAsType(source, R.id.swSmartChargeSetting, "field 'swSmartCharge'", SwitchCompat.class);
    target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tvTemperatureUnit, "field 'tvTempUnit'", TextView.class);
    target.lnAbout = Utils.findRequiredViewAsType(source, R.id.lnAboutSetting, "field 'lnAbout'", LinearLayout.class);
    target.lnCrreateShortcut = Utils.findRequiredViewAsType(source, R.id.lnCreateShortcutSetting, "field 'lnCrreateShortcut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set.
    target.toolbar = null;
    target.lnFeedback = null;
    target.lnTips = null;
    target.swWifi = null;
    target.swTemperature = null;
    target.swPower = null;
    target.swSmartCharge = null;
    target.tvTempUnit = null;
    target.lnAbout = null;
    target.lnCrreateShortcut = null;
  }
}
