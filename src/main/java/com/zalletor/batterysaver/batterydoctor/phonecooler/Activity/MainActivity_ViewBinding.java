/*
 * Looks up each view MainActivity uses in a view tree and stores it in the activity's fields, then
 * sets those fields back to null on unbind. The one-argument constructor searches the activity's
 * whole window; the two-argument one searches any given root. Every lookup is required, so a
 * missing id or a view of the wrong class makes construction fail rather than leaving a null
 * field. Each binder can be unbound only once, because unbind drops its target and rejects a
 * second call.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null here as proof that it has
   * already run.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content view are
    // found; this must run after setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The target is kept so unbind can later clear the same activity's fields.
    this.target = target;

    // Each call finds the id under source, throws if no view has it, and casts the view to the
    // given class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPerCentBattery = Utils.findRequiredViewAsType(source, R.id.tvPercentBattery, "field 'tvPerCentBattery'", TextView.class);
    target.wvBattery = Utils.findRequiredViewAsType(source, R.id.wvWaveBattery, "field 'wvBattery'", WaveView.class);
    target.lnRegime1 = Utils.findRequiredViewAsType(source, R.id.lnRegime1, "field 'lnRegime1'", LinearLayout.class);
    target.btRegime1 = Utils.findRequiredViewAsType(source, R.id.btRegime1, "field 'btRegime1'", Button.class);
    target.lnRegime2 = Utils.findRequiredViewAsType(source, R.id.lnRegime2, "field 'lnRegime2'", LinearLayout.class);
    target.btRegime2 = Utils.findRequiredViewAsType(source, R.id.btRegime2, "field 'btRegime2'", Button.class);
    target.lnRegime3 = Utils.findRequiredViewAsType(source, R.id.lnRegime3, "field 'lnRegime3'", LinearLayout.class);
    target.btRegime3 = Utils.findRequiredViewAsType(source, R.id.btRegime3, "field 'btRegime3'", Button.class);
    target.lnRegime4 = Utils.findRequiredViewAsType(source, R.id.lnRegime4, "field 'lnRegime4'", LinearLayout.class);
    target.btRegime4 = Utils.findRequiredViewAsType(source, R.id.btRegime4, "field 'btRegime4'", Button.class);
    target.btOptimization = Utils.findRequiredViewAsType(source, R.id.btOptimization, "field 'btOptimization'", Button.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", TextView.class);
    // The layout ids for these buttons end in Main, so btInstantCooling is filled from
    // btInstantCoolingMain; renaming either side must keep this pairing.
    target.btInstantCooling = Utils.findRequiredViewAsType(source, R.id.btInstantCoolingMain, "field 'btInstantCooling'", Button.class);
    target.btInstantVirus = Utils.findRequiredViewAsType(source, R.id.btInstantVirusMain, "field 'btInstantVirus'", Button.class);
    target.btInstantRamBooster = Utils.findRequiredViewAsType(source, R.id.btInstantRamBoosterMain, "field 'btInstantRamBooster'", Button.class);
    target.btFeedback = Utils.findRequiredViewAsType(source, R.id.btFeedbackMain, "field 'btFeedback'", Button.class);
    target.lnModeWifi = Utils.findRequiredViewAsType(source, R.id.lnModeWifi, "field 'lnModeWifi'", LinearLayout.class);
    target.lnModeData = Utils.findRequiredViewAsType(source, R.id.lnModeData, "field 'lnModeData'", LinearLayout.class);
    target.lnModeBrightness = Utils.findRequiredViewAsType(source, R.id.lnModeBrightness, "field 'lnModeBrightness'", LinearLayout.class);
    target.lnModeSound = Utils.findRequiredViewAsType(source, R.id.lnModeSound, "field 'lnModeSound'", LinearLayout.class);
    target.lnModeVibrate = Utils.findRequiredViewAsType(source, R.id.lnModeVibrate, "field 'lnModeVibrate'", LinearLayout.class);
    target.lnModeGPS = Utils.findRequiredViewAsType(source, R.id.lnModeGPS, "field 'lnModeGPS'", LinearLayout.class);
    target.lnModeBluetooth = Utils.findRequiredViewAsType(source, R.id.lnModeBluetooth, "field 'lnModeBluetooth'", LinearLayout.class);
    target.lnModePlane = Utils.findRequiredViewAsType(source, R.id.lnModePlane, "field 'lnModePlane'", LinearLayout.class);
    // The layout id is spelled lnModeWatingTime while the field is lnModeWaitingTime; both names
    // must stay as they are for the lookup to match.
    target.lnModeWaitingTime = Utils.findRequiredViewAsType(source, R.id.lnModeWatingTime, "field 'lnModeWaitingTime'", LinearLayout.class);
    target.lnModeAutoRotate = Utils.findRequiredViewAsType(source, R.id.lnModeAutoRotate, "field 'lnModeAutoRotate'", LinearLayout.class);
    target.lnModeAutoSync = Utils.findRequiredViewAsType(source, R.id.lnModeAutoSync, "field 'lnModeAutoSync'", LinearLayout.class);
    target.imgCharging = Utils.findRequiredViewAsType(source, R.id.imgCharging, "field 'imgCharging'", ImageView.class);
    // The field and the id use different word order: tvRemainBattery is filled from
    // tvBatteryRemain.
    target.tvRemainBattery = Utils.findRequiredViewAsType(source, R.id.tvBatteryRemain, "field 'tvRemainBattery'", TextView.class);
  }

  /**
   * CallSuper requires any override to call this method, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are released.
    MainActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the activity's hold on its views; after this,
    // MainActivity code that reads these fields gets null.
    target.toolbar = null;
    target.tvPerCentBattery = null;
    target.wvBattery = null;
    target.lnRegime1 = null;
    target.btRegime1 = null;
    target.lnRegime2 = null;
    target.btRegime2 = null;
    target.lnRegime3 = null;
    target.btRegime3 = null;
    target.lnRegime4 = null;
    target.btRegime4 = null;
    target.btOptimization = null;
    target.tvTemperature = null;
    target.tvVoltage = null;
    target.tvCapacity = null;
    target.btInstantCooling = null;
    target.btInstantVirus = null;
    target.btInstantRamBooster = null;
    target.btFeedback = null;
    target.lnModeWifi = null;
    target.lnModeData = null;
    target.lnModeBrightness = null;
    target.lnModeSound = null;
    target.lnModeVibrate = null;
    target.lnModeGPS = null;
    target.lnModeBluetooth = null;
    target.lnModePlane = null;
    target.lnModeWaitingTime = null;
    target.lnModeAutoRotate = null;
    target.lnModeAutoSync = null;
    target.imgCharging = null;
    target.tvRemainBattery = null;
  }
}
