/*
 * Shows a grid of four app entries and a native ad under one tab. onCreateView inflates the
 * layout, builds the list, gives it to AdapterGridDiscovery with the host activity as context, and
 * then asks Ads.initNative to fill the ad slot. The list is rebuilt each time the view is created.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.discovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

import java.util.ArrayList;

public class AppFragment extends Fragment {
    LinearLayout lnNative;
    GridView grFeatured;
    AdapterGridDiscovery adapterGridDiscovery;
    ArrayList<MoreGame> listMoreGame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_app, container, false);
        grFeatured = view.findViewById(R.id.grReaturedDiscovery);
        listMoreGame = getListMoreGame();
        // getActivity() is the context the adapter later uses to start activities and query
        // installed packages.
        adapterGridDiscovery = new AdapterGridDiscovery(getActivity(), listMoreGame);
        grFeatured.setAdapter(adapterGridDiscovery);
        // The grid already has its adapter, so an exception during ad setup is logged and the view
        // is still returned.
        try {
            Ads.initNative(getString(R.string.native_discovery), view.findViewById(R.id.lnNative),
                    R.layout.native_gg_ad_content_small_main, R.layout.native_gg_ad_app_install_small, getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Every entry here has an empty link, so a tap on a missing app always leads to its store
     * page.
     */
    private ArrayList<MoreGame> getListMoreGame(){
        ArrayList<MoreGame> list = new ArrayList<>();
        MoreGame appVolumeBooter = new MoreGame("Volume Booster","com.ibear.volume.booster.sound.equalizer",R.drawable.ic_app_volume_booster,"");
        MoreGame appImuzic = new MoreGame("Music Player","com.imuzicteam.musicplayer",R.drawable.ic_app_imuzic_player,"");
        MoreGame appPhoneCooler = new MoreGame("Phone Cooler","com.ibear.phonecooler.smartcooler",R.drawable.ic_app_phone_cooler,"");
        MoreGame appVirus = new MoreGame("Antivirus","com.ibear.antivirus",R.drawable.ic_app_virus,"");


        // The add order sets the grid order: Music Player, Phone Cooler, Antivirus, then Volume
        // Booster.
        list.add(appImuzic);
        list.add(appPhoneCooler);
        list.add(appVirus);
        list.add(appVolumeBooter);

        return list;
    }
}
