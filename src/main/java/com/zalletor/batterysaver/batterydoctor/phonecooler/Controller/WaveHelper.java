package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import com.gelitenight.waveview.library.WaveView;

/**
 * Shows the battery wave. Its movement comes from MainActivity's animator set.
 */
public class WaveHelper {
    private WaveView waveView;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        waveView.setShowWave(true);
    }
}
