/*
 * Connects ShortcutAct's nine view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * assigns each field by its resource id.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class ShortcutAct_ViewBinding implements Unbinder {
  private ShortcutAct target;

  @UiThread
  public ShortcutAct_ViewBinding(ShortcutAct target) {
    // Uses the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortcutAct_ViewBinding(ShortcutAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, and it names
    // the field in the error message.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgCloseShortcut, "field 'imgClose'", ImageView.class);
    target.tvNotifi = Utils.findRequiredViewAsType(source, R.id.tvNotifiShortcut, "field 'tvNotifi'", TextView.class);
    target.lnFrame = Utils.findRequiredViewAsType(source, R.id.lnFrameShortcut, "field 'lnFrame'", LinearLayout.class);
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContentShortcut, "field 'lnContent'", LinearLayout.class);
    target.frAnim = Utils.findRequiredViewAsType(source, R.id.frAnimShortcut, "field 'frAnim'", FrameLayout.class);
    target.imgAnimBg = Utils.findRequiredViewAsType(source, R.id.imgAnimBgShortcut, "field 'imgAnimBg'", ImageView.class);
    target.imgSnow = Utils.findRequiredViewAsType(source, R.id.imgAnimSnowShortcut, "field 'imgSnow'", ImageView.class);
    target.imgAnim2 = Utils.findRequiredViewAsType(source, R.id.imgAnimShortcut2, "field 'imgAnim2'", ImageView.class);
    target.imgAndroid = Utils.findRequiredViewAsType(source, R.id.imgAndroidShortcut, "field 'imgAndroid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutAct target = this.target;
    // unbind can run only once: a second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same nine fields that the constructor set.
    target.imgClose = null;
    target.tvNotifi = null;
    target.lnFrame = null;
    target.lnContent = null;
    target.frAnim = null;
    target.imgAnimBg = null;
    target.imgSnow = null;
    target.imgAnim2 = null;
    target.imgAndroid = null;
  }
}
