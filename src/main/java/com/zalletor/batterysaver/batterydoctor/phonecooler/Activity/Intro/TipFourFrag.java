/*
 * One static tips page: inflates frag_tip_four without attaching it to the container, leaving
 * attachment to the host, and holds no state.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.Intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

public class TipFourFrag extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_tip_four,container,false);
    }
}
