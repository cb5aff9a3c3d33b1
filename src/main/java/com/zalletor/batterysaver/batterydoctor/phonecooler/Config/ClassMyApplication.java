/*
 * At process start, hands the Firebase Remote Config singleton to ClassRemoteConfigs, applies
 * defaults from remote_config_defaults, and starts a fetch whose values are activated only if it
 * succeeds.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Config;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class ClassMyApplication extends Application {
    private static final long CONFIG_EXPIRE_SECOND = 3600L;
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        ClassRemoteConfigs.getInstance().setConfig(config);

        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        config.setConfigSettings(firebaseRemoteConfigSettings);
        config.setDefaults(R.xml.remote_config_defaults);
        // Developer mode is set false just above, so this resolves to 3600 seconds; a cached
        // result younger than that is reused instead of fetched again.
        long cacheExpireSecond =
                (config.getInfo().getConfigSettings().isDeveloperModeEnabled()) ? 0 : CONFIG_EXPIRE_SECOND;
        config.fetch(cacheExpireSecond)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Until this runs, reads through ClassRemoteConfigs see the defaults
                            // or earlier-activated values; a failed fetch leaves them as they are.
                            ClassRemoteConfigs.getInstance().getConfig().activateFetched();
                        }
                    }
                });
    }
}
