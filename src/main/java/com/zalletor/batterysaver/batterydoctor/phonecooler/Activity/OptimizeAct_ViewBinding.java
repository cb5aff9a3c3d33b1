/*
 * Binds nine views of an OptimizeAct (a toolbar, a text, an image, a layout and five buttons) from
 * a root view into the activity's fields, and clears them on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails at bind time if the id is absent or the view has
 * another type. The one-argument constructor uses the window's decor view as the root. The stored
 * target is the only state, and it makes unbind usable once.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class OptimizeAct_ViewBinding implements Unbinder {
  private OptimizeAct target;

  @UiThread
  public OptimizeAct_ViewBinding(OptimizeAct target) {
    // Looks up views under the decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptimizeAct_ViewBinding(OptimizeAct target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message if the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarOptimize, "field 'toolbar'", Toolbar.class);
    target.tvOptimize = Utils.findRequiredViewAsType(source, R.id.tvOptimize1, "field 'tvOptimize'", TextView.class);
    target.imgOptimize = Utils.findRequiredViewAsType(source, R.id.imgOptimize, "field 'imgOptimize'", ImageView.class);
    target.rlRateApp = Utils.findRequiredViewAsType(source, R.id.rlRateApp, "field 'rlRateApp'", RelativeLayout.class);
    target.btAdjustBrightness = Utils.findRequiredViewAsType(source, R.id.btAdjustBrightness, "field 'btAdjustBrightness'", Button.class);
    target.btInstantCooling = Utils.findRequiredViewAsType(source, R.id.btInstantCooling, "field 'btInstantCooling'", Button.class);
    target.btInstantRamBooster = Utils.findRequiredViewAsType(source, R.id.btInstantRamBooster, "field 'btInstantRamBooster'", Button.class);
    target.btInstantVirus = Utils.findRequiredViewAsType(source, R.id.btInstantVirus, "field 'btInstantVirus'", Button.class);
    target.btFeedback = Utils.findRequiredViewAsType(source, R.id.btFeedback, "field 'btFeedback'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptimizeAct target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity even if a later step
    // fails.
    this.target = null;

    target.toolbar = null;
    target.tvOptimize = null;
    target.imgOptimize = null;
    target.rlRateApp = null;
    target.btAdjustBrightness = null;
    target.btInstantCooling = null;
    target.btInstantRamBooster = null;
    target.btInstantVirus = null;
    target.btFeedback = null;
  }
}
