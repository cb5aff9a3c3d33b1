/*
 * Connects EditModeAct's annotated view fields to the views in its layout, and clears them again
 * later. The constructor looks up each view by id under a root view and casts it to the field's
 * type. unbind sets every field back to null so the activity no longer holds its views.
 * Construction has to happen after the layout is set, and unbind may run only once.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class EditModeAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check in unbind relies on this to detect a repeated call.
   */
  private EditModeAct target;

  @UiThread
  public EditModeAct_ViewBinding(EditModeAct target) {
    // Uses the window's decor view as the root, so any view placed by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditModeAct_ViewBinding(EditModeAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarEditMode, "field 'toolbar'", Toolbar.class);
    target.edtTittle = Utils.findRequiredViewAsType(source, R.id.edtTittleEditMode, "field 'edtTittle'", EditText.class);
    target.imgClearTittle = Utils.findRequiredViewAsType(source, R.id.imgClearTittleEditMode, "field 'imgClearTittle'", ImageView.class);
    target.lnBrightness = Utils.findRequiredViewAsType(source, R.id.lnBrightnessEditMode, "field 'lnBrightness'", LinearLayout.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tvBrightnessEditMode, "field 'tvBrightness'", TextView.class);
    target.lnTimeOut = Utils.findRequiredViewAsType(source, R.id.lnTimeOutEditMode, "field 'lnTimeOut'", LinearLayout.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tvTimeOutEditMode, "field 'tvTimeOut'", TextView.class);
    target.lnVibrate = Utils.findRequiredViewAsType(source, R.id.lnVibrateEditMode, "field 'lnVibrate'", LinearLayout.class);
    target.cbVibrate = Utils.findRequiredViewAsType(source, R.id.cbVibrateEditMode, "field 'cbVibrate'", AppCompatCheckBox.class);
    target.lnWifi = Utils.findRequiredViewAsType(source, R.id.lnWifiEditMode, "field 'lnWifi'", LinearLayout.class);
    target.cbWifi = Utils.findRequiredViewAsType(source, R.id.cbWifiEditMode, "field 'cbWifi'", AppCompatCheckBox.class);
    target.lnSync = Utils.findRequiredViewAsType(source, R.id.lnSyncEditMode, "field 'lnSync'", LinearLayout.class);
    target.cbSync = Utils.findRequiredViewAsType(source, R.id.cbSyncEditMode, "field 'cbSync'", AppCompatCheckBox.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.btSaveEditMode, "field 'btSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditModeAct target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtTittle = null;
    target.imgClearTittle = null;
    target.lnBrightness = null;
    target.tvBrightness = null;
    target.lnTimeOut = null;
    target.tvTimeOut = null;
    target.lnVibrate = null;
    target.cbVibrate = null;
    target.lnWifi = null;
    target.cbWifi = null;
    target.lnSync = null;
    target.cbSync = null;
    target.btSave = null;
  }
}
