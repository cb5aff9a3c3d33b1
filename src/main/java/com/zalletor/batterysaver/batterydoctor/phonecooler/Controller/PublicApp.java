package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.content.Context;

/**
 * Feedback and rating actions shared by the main, result and settings screens.
 */
public class PublicApp {
    private Context context;

    public PublicApp(Context context) {
        this.context = context;
    }

    public void feedback() {
        ClassHelper.feedback(context);
    }

    /**
     * Opens this app's store page and records the rating, so the close-app screen stops offering
     * the rate page.
     */
    public void rateApp() {
        ClassAppManager.callPlayStore(context, context.getPackageName());
        ClassMySetting.putRateApp(context, 1);
    }
}
