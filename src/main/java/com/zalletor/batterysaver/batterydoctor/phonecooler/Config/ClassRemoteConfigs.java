package com.zalletor.batterysaver.batterydoctor.phonecooler.Config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Process-wide holder of the Remote Config instance. ClassMyApplication sets it at start-up, and
 * the lock and charge receivers read their flags through it.
 */
public class ClassRemoteConfigs {
    private static final ClassRemoteConfigs instance = new ClassRemoteConfigs();
    private FirebaseRemoteConfig config;

    public static ClassRemoteConfigs getInstance() {
        return instance;
    }

    public void setConfig(FirebaseRemoteConfig config) {
        this.config = config;
    }

    public FirebaseRemoteConfig getConfig() {
        return config;
    }
}
