/*
 * Binds five views of a RandomGameAct (icon, name, developer text, clickable row and frame) from a
 * root view into its fields, and nulls them on unbind. Each lookup fails if the id is missing or
 * the view has the wrong type, so a layout without any of these ids cannot be bound.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class RandomGameAct_ViewBinding implements Unbinder {
  private RandomGameAct target;

  @UiThread
  public RandomGameAct_ViewBinding(RandomGameAct target) {
    // Uses the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomGameAct_ViewBinding(RandomGameAct target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIconRandomGame, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvNameRandomGame, "field 'tvName'", TextView.class);
    target.tvDev = Utils.findRequiredViewAsType(source, R.id.tvDevRandomGame, "field 'tvDev'", TextView.class);
    target.lnRandomGame = Utils.findRequiredViewAsType(source, R.id.lnRandomGame, "field 'lnRandomGame'", LinearLayout.class);
    // The frame field is bound from the id lnFrameRandomGame as a RelativeLayout, so the layout
    // must use that type for it.
    target.relFrame = Utils.findRequiredViewAsType(source, R.id.lnFrameRandomGame, "field 'relFrame'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomGameAct target = this.target;
    // A second unbind throws, because the first call nulls the target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.tvDev = null;
    target.lnRandomGame = null;
    target.relFrame = null;
  }
}
