/*
 * Shows one entry chosen at random from a hard-coded list of apps and games, and loads a native ad
 * below it. onCreate fills listGame, then randomGame picks an index, shows that entry's icon, name
 * and developer text, and makes the row open the entry through ClassAppManager.onClickApp with its
 * package name. ServiceInterOutApp is stopped on resume and started again on destroy, as in the
 * other activities here.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassAppManager;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Model.More_Game;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;

import java.util.ArrayList;
import java.util.Random;

public class RandomGameAct extends AppCompatActivity {
    LinearLayout lnNative;

    @BindView(R.id.imgIconRandomGame)
    ImageView imgIcon;
    @BindView(R.id.tvNameRandomGame)
    TextView tvName;
    @BindView(R.id.tvDevRandomGame)
    TextView tvDev;

    @BindView(R.id.lnFrameRandomGame)
    RelativeLayout relFrame;
    @BindView(R.id.lnRandomGame)
    LinearLayout lnRandomGame;

    /**
     * Filled once per onCreate; the order of add calls fixes which index maps to which entry.
     */
    private ArrayList<More_Game> listGame = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_random_game);
        ButterKnife.bind(this);

        // Must run before randomGame; with an empty list, nextInt would throw
        // IllegalArgumentException.
        createListGame();

        randomGame();
    }

    private void randomGame() {
        Random r = new Random();
        // The list holds 16 entries, so idGame is uniform over 0 to 15; index 0 is Music Player
        // and 15 is Hỏi Ngu 1.
        final int idGame = r.nextInt(listGame.size());
        More_Game game = listGame.get(idGame);
        imgIcon.setImageResource(game.getIcon());
        tvName.setText(game.getName());
        tvDev.setText(game.getDev());
        lnRandomGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final index captured at pick time selects the same entry that is on screen,
                // and its package name is passed on.
                ClassAppManager.onClickApp(RandomGameAct.this, listGame.get(idGame).getPackageName());
            }
        });

        // Fills the lnNative container using the two given layouts.
        Ads.initNative(
                getString(R.string.native_discovery),
                (LinearLayout) findViewById(R.id.lnNative),
                R.layout.native_gg_ad_content_for_fragment,
                R.layout.native_gg_ad_app_install_for_fragment,
                this
        );
    }

    private void createListGame() {
        More_Game appVolumeBooter = new More_Game("Volume Booster", "", "com.ibear.volume.booster.sound.equalizer", R.drawable.ic_app_volume_booster, "");
        More_Game appImuzic = new More_Game("Music Player", "", "com.imuzicteam.musicplayer", R.drawable.ic_app_imuzic_player, "");
        More_Game appPhoneCooler = new More_Game("Phone Cooler", "", "com.ibear.phonecooler.smartcooler", R.drawable.ic_app_phone_cooler, "");
        More_Game appVirus = new More_Game("Antivirus", "", "com.ibear.antivirus", R.drawable.ic_app_virus, "");
        More_Game gameHoiNgu1 = new More_Game("Hỏi Ngu 1", "", "com.zikysoft.hoingu.daptroll", R.drawable.ic_game_hoingu_1, "");
        More_Game gameHoiNgu2 = new More_Game("Hỏi Ngu 2", "", "com.zikysoft.hoingu.hoiti.dovui.daptroll.caudo.dangian.hoitroll", R.drawable.ic_game_hoingu_2, "");
        More_Game gameGodOfEra = new More_Game("God Of Era", "", "com.Zonmob.GodofEra", R.drawable.ic_game_god_of_era, "https://play.google.com/store/apps/details?id=com.Zonmob.GodofEra&referrer=utm_source%3Dother_source%26utm_medium%3DMore_Game%26utm_campaign%3Dantivirus");
        More_Game gameAiLaTrieuPhu = new More_Game("Ai La Trieu Phu", "", "com.zikysoft.altp.ailatrieuphu.trieuphu", R.drawable.ic_game_ailatrieuphu, "");
        More_Game gameChemHoaQua = new More_Game("Chém hoa quả", "", "vn.ziky.taigame.chemhoaqua", R.drawable.ic_game_chemhoaqua, "");
        More_Game gameNoiHoaQua = new More_Game("nối hoa quả", "", "com.ziky.fruitsplash.match3", R.drawable.exit_fruit_mania, "");
        More_Game gameSpinner = new More_Game("Spinner", "", "com.fidgetspinner.figet.spinnyfidget.figetspinner.fingerspinner.spinnerhandfinger", R.drawable.ic_game_spinner, "");
        More_Game gameStickMan = new More_Game("Stick Man", "", "com.zikysoft.stickmanrevenge", R.drawable.ic_game_stickman, "");
        More_Game gameDoVuihaiNao = new More_Game("Đố Vui", "", "com.zikysoft.dovuihainao.daptroll", R.drawable.ic_game_dovuihainao, "");
        More_Game gameJump = new More_Game("Dash Jump", "", "com.Zikysoft.Geometry.Dash.SquareJump", R.drawable.ic_game_jump, "");
        More_Game gameXepHinh = new More_Game("Block Puzzle", "", "com.ziky.blockpuzzle.jewel.blockblack.blockgame", R.drawable.ic_game_xephinh, "https://play.google.com/store/apps/details?id=com.ziky.blockpuzzle.jewel.blockblack.blockgame&referrer=utm_source%3Dother_source%26utm_medium%3DMore_Game%26utm_campaign%3Dantivirus");
        More_Game gameHero = new More_Game("Hero Tower", "", "com.zikysoft.ZombieDefense.HeroTower", R.drawable.ic_game_hero, "");
        More_Game gameBlockClassic = new More_Game("Block Classic", "", "com.ziky.blockpuzzle.jewel.blockgame.classic", R.drawable.ic_game_block_classic, "https://play.google.com/store/apps/details?id=com.ziky.blockpuzzle.jewel.blockgame.classic&referrer=utm_source%3Dother_source%26utm_medium%3Dmore_games%26utm_campaign%3Dantivirus");
        More_Game gameCupOnHead = new More_Game("Cup on Head Run", "", "com.zikysoft.cuponhead", R.drawable.ic_game_cuphead, "");
        More_Game gameDragonGoku = new More_Game("Dragon Goku", "", "com.dragonboy.fighter", R.drawable.ic_game_dragon_boy, "");
        More_Game gameBlockBreaker = new More_Game("Block Breaker", "", "com.ballsofkid.brickbreaker", R.drawable.ic_game_block_breaker, "");

        // Only the entries added here take part in the draw, and their order sets their index.
        listGame.add(appImuzic);
        listGame.add(appVolumeBooter);
        listGame.add(appVirus);
        listGame.add(gameCupOnHead);
        listGame.add(gameGodOfEra);
        listGame.add(appPhoneCooler);
        listGame.add(gameBlockClassic);
        listGame.add(gameDragonGoku);
        listGame.add(gameChemHoaQua);
        listGame.add(gameBlockBreaker);
        listGame.add(gameNoiHoaQua);
        listGame.add(gameXepHinh);
        listGame.add(gameAiLaTrieuPhu);
        listGame.add(gameDoVuihaiNao);
        listGame.add(gameHoiNgu2);
        listGame.add(gameHoiNgu1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Stopped while this screen is in front; failures are only logged.
            stopService(new Intent(RandomGameAct.this, ServiceInterOutApp.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Restarted when the screen is destroyed; failures are only logged.
            startService(new Intent(RandomGameAct.this, ServiceInterOutApp.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
