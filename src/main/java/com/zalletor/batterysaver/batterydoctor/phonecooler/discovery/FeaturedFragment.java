/*
 * Shows a grid of mixed apps and games plus a native ad on a tab. onCreateView inflates
 * fragment_featured, builds the entry list, and binds it through AdapterGridDiscovery with the
 * activity as context. It then sets up the ad with the shared native_discovery ad unit string. The
 * list is recreated on every view creation, so nothing persists between them.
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

public class FeaturedFragment extends Fragment {
    LinearLayout lnNative;
    GridView grFeatured;
    AdapterGridDiscovery adapterGridDiscovery;
    ArrayList<MoreGame> listMoreGame;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is returned unattached; the fragment manager places it in the container.
        View view = inflater.inflate(R.layout.fragment_featured, container, false);
        grFeatured = view.findViewById(R.id.grReaturedDiscovery);
        listMoreGame = getListMoreGame();
        // The adapter holds this list by reference, and the activity is the context used for
        // launches and package lookups.
        adapterGridDiscovery = new AdapterGridDiscovery(getActivity(), listMoreGame);
        grFeatured.setAdapter(adapterGridDiscovery);
        // Ad setup comes after the grid is bound, so an ad failure caught here leaves the grid
        // working.
        try {
            Ads.initNative(getString(R.string.native_discovery), view.findViewById(R.id.lnNative),
                    R.layout.native_gg_ad_content_small_main, R.layout.native_gg_ad_app_install_small, getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Builds MoreGame entries of name, package, icon resource and link, then adds them in a fixed
     * order. The grid shows only the entries added to the list, seventeen here, in the order of
     * the add calls rather than the order of construction.
     */
    private ArrayList<MoreGame> getListMoreGame(){
        ArrayList<MoreGame> list = new ArrayList<>();
        MoreGame appVolumeBooter = new MoreGame("Volume Booster","com.ibear.volume.booster.sound.equalizer",R.drawable.ic_app_volume_booster,"");
        MoreGame appImuzic = new MoreGame("Music Player","com.imuzicteam.musicplayer",R.drawable.ic_app_imuzic_player,"");
        MoreGame appPhoneCooler = new MoreGame("Phone Cooler","com.ibear.phonecooler.smartcooler",R.drawable.ic_app_phone_cooler,"");
        MoreGame appVirus = new MoreGame("Antivirus","com.ibear.antivirus",R.drawable.ic_app_virus,"");
        // The titles are shown on the tiles exactly as written here, including the accented
        // characters.
        MoreGame gameHoiNgu1 = new MoreGame("Hỏi Ngu 1","com.zikysoft.hoingu.daptroll",R.drawable.ic_game_hoingu_1,"");
        MoreGame gameHoiNgu2 = new MoreGame("Hỏi Ngu 2","com.zikysoft.hoingu.hoiti.dovui.daptroll.caudo.dangian.hoitroll",R.drawable.ic_game_hoingu_2,"");
        // This entry has a full store URL with a referrer query as its link. If the package is
        // missing, a tap on the tile opens that URL, while the install button still uses the plain
        // store address.
        MoreGame gameGodOfEra = new MoreGame("God Of Era","com.Zonmob.GodofEra",R.drawable.ic_game_god_of_era,"https://play.google.com/store/apps/details?id=com.Zonmob.GodofEra&referrer=utm_source%3Dother_source%26utm_medium%3Dmoregame%26utm_campaign%3Dantivirus");
        MoreGame gameAiLaTrieuPhu = new MoreGame("Ai La Trieu Phu","com.zikysoft.altp.ailatrieuphu.trieuphu",R.drawable.ic_game_ailatrieuphu,"");
        MoreGame gameChemHoaQua = new MoreGame("Chém hoa quả","vn.ziky.taigame.chemhoaqua", R.drawable.ic_game_chemhoaqua,"");
        MoreGame gameNoiHoaQua = new MoreGame("nối hoa quả","com.ziky.fruitsplash.match3", R.drawable.exit_fruit_mania,"");
        MoreGame gameSpinner = new MoreGame("Spinner","com.fidgetspinner.figet.spinnyfidget.figetspinner.fingerspinner.spinnerhandfinger", R.drawable.ic_game_spinner,"");
        MoreGame gameStickMan = new MoreGame("Stick Man","com.zikysoft.stickmanrevenge",R.drawable.ic_game_stickman,"");
        MoreGame gameDoVuihaiNao = new MoreGame("Đố Vui","com.zikysoft.dovuihainao.daptroll",R.drawable.ic_game_dovuihainao,"");
        MoreGame gameJump = new MoreGame("Dash Jump","com.Zikysoft.Geometry.Dash.SquareJump",R.drawable.ic_game_jump,"");
        // A second entry with a custom store URL. Its tile opens this link when the package is
        // missing.
        MoreGame gameXepHinh = new MoreGame("Block Puzzle","com.ziky.blockpuzzle.jewel.blockblack.blockgame",R.drawable.ic_game_xephinh,"https://play.google.com/store/apps/details?id=com.ziky.blockpuzzle.jewel.blockblack.blockgame&referrer=utm_source%3Dother_source%26utm_medium%3Dmoregame%26utm_campaign%3Dantivirus");
        MoreGame gameHero = new MoreGame("Hero Tower","com.zikysoft.ZombieDefense.HeroTower",R.drawable.ic_game_hero,"");
        // The third entry with a non-empty link. Its referrer query differs slightly from the
        // other two.
        MoreGame gameBlockClassic = new MoreGame("Block Classic","com.ziky.blockpuzzle.jewel.blockgame.classic",R.drawable.ic_game_block_classic,"https://play.google.com/store/apps/details?id=com.ziky.blockpuzzle.jewel.blockgame.classic&referrer=utm_source%3Dother_source%26utm_medium%3Dmore_games%26utm_campaign%3Dantivirus");
        MoreGame gameCupOnHead = new MoreGame("Cup on Head Run","com.zikysoft.cuponhead",R.drawable.ic_game_cuphead,"");
        MoreGame gameDragonGoku = new MoreGame("Dragon Goku","com.dragonboy.fighter", R.drawable.ic_game_dragon_boy,"");
        MoreGame gameBlockBreaker = new MoreGame("Block Breaker","com.ballsofkid.brickbreaker", R.drawable.ic_game_block_breaker,"");


        // The grid begins with three apps, then mixes games and apps. Phone Cooler is sixth, after
        // Cup on Head Run and God Of Era.
        list.add(appImuzic);
        list.add(appVolumeBooter);
        list.add(appVirus);
        list.add(gameCupOnHead);
        list.add(gameGodOfEra);
        list.add(appPhoneCooler);
        list.add(gameBlockClassic);
        list.add(gameDragonGoku);
        list.add(gameChemHoaQua);
        list.add(gameBlockBreaker);
        list.add(gameNoiHoaQua);
        list.add(gameSpinner);
        list.add(gameXepHinh);
        list.add(gameAiLaTrieuPhu);
        list.add(gameDoVuihaiNao);
        list.add(gameHoiNgu2);
        // The last add fixes the final tile, so the list is 17 entries long.
        list.add(gameHoiNgu1);

        return list;
    }
}
