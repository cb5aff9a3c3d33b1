/*
 * Binds two FakeGiftAct fields, the frame RelativeLayout and the treasure ImageView, from the
 * activity's views and sets both to null on unbind. unbind works once: it clears target, so a
 * repeat call throws.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class FakeGiftAct_ViewBinding implements Unbinder {
  private FakeGiftAct target;

  @UiThread
  public FakeGiftAct_ViewBinding(FakeGiftAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FakeGiftAct_ViewBinding(FakeGiftAct target, View source) {
    this.target = target;

    // The third argument describes the field in the error raised when a required view is missing
    // or has the wrong type.
    target.rlFrame = Utils.findRequiredViewAsType(source, R.id.rlFrameFakeGift, "field 'rlFrame'", RelativeLayout.class);
    target.imgTreasure = Utils.findRequiredViewAsType(source, R.id.imgTreasureFakeGift, "field 'imgTreasure'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FakeGiftAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFrame = null;
    target.imgTreasure = null;
  }
}
