/*
 * Finds AboutAct's toolbar and privacy-policy text view by ID in a root view and assigns them to
 * its fields, then clears them on unbind.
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

public class AboutAct_ViewBinding implements Unbinder {
  private AboutAct target;

  @UiThread
  public AboutAct_ViewBinding(AboutAct target) {
    // With no source view given, the window's decor view is searched, and that covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAct_ViewBinding(AboutAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type. The quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBarAbout, "field 'toolbar'", Toolbar.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAct target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPolicy = null;
  }
}
