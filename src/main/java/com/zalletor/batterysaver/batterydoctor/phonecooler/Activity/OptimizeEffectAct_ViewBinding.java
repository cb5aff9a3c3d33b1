/*
 * Binds the one status TextView of an OptimizeEffectAct from a root view, which is the decor view
 * in the one-argument constructor, and nulls it on unbind. The lookup fails if the id is missing
 * or the view is not a TextView.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class OptimizeEffectAct_ViewBinding implements Unbinder {
    private OptimizeEffectAct target;

    @UiThread
    public OptimizeEffectAct_ViewBinding(OptimizeEffectAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptimizeEffectAct_ViewBinding(OptimizeEffectAct target, View source) {
        this.target = target;

        target.tvNotifi = Utils.findRequiredViewAsType(source, R.id.tvEffectOptimize, "field 'tvNotifi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptimizeEffectAct target = this.target;
        // Unbinding twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNotifi = null;
    }
}
