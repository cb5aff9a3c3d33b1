/*
 * Lists running apps so the user can pick which to stop. The process list loads in the background,
 * is cleaned up in onComplete and is shown in a RecyclerView with check boxes. The select-all box
 * broadcasts its state. The boost button copies the entries flagged in the adapter's shared
 * processCheck array into the static listAppToBoost, then opens BoostAdvanceAct and closes this
 * screen. The boost button gets its listener only in onComplete, so a boost can never run before
 * listProcess exists. ServiceInterOutApp is stopped while this screen is resumed and started when
 * it is destroyed.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Ads;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.AndroidAppProcessLoader;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ProcessListAdvanceSavingAdapter;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.Utils;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;
import com.zalletor.batterysaver.batterydoctor.phonecooler.popup.ServiceInterOutApp;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.victor.loading.newton.NewtonCradleLoading;

import java.util.ArrayList;
import java.util.List;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Controller.ClassConstant;

public class AdvanceSavingAct extends AppCompatActivity implements View.OnClickListener,
        AndroidAppProcessLoader.Listener{

    @BindView(R.id.toolbarAdvanceSaving)
    Toolbar toolbar;
    @BindView(R.id.recAdvanceSaving)
    RecyclerView recAppRunning;
    @BindView(R.id.tvNumberAppRunningAdvanceSaving)
    TextView tvNumberAppRunning;
    @BindView(R.id.btBoostAdvanceSaving)
    Button btBoost;
    @BindView(R.id.ldNewtonAdvanceSaving)
    NewtonCradleLoading ldNewtonLoading;
    @BindView(R.id.cbSelectAdvanceSaving)
    AppCompatCheckBox cbSelectionAll;
    private ProcessListAdvanceSavingAdapter adapter;
    private List<AndroidAppProcess> listProcess;
    /**
     * Placeholder until init replaces it with the package_not_kill string array.
     * removeDuplicateWithOrder drops processes whose package name appears in that array.
     */
    private String[] packageNotKill = new String[150];
    /**
     * Static, so the chosen processes outlive this activity, which finishes right after starting
     * BoostAdvanceAct. It is rebuilt from scratch on every boost.
     */
    public static List<AndroidAppProcess> listAppToBoost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_advance_saving);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.advanced_savings);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();

        Ads.initBanner(getString(R.string.banner_bottom), (LinearLayout) findViewById(R.id.lnNative), this);

    }

    private void init(){

        recAppRunning.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recAppRunning.setLayoutManager(layoutManager);

        // The loading animation runs until onComplete stops it, or until starting the loader fails
        // below.
        ldNewtonLoading.start();

        try {
            Class.forName("android.os.AsyncTask");
            // Runs on the shared thread pool rather than the default serial executor, so it does
            // not queue behind other AsyncTasks. Results come back through onComplete.
            new AndroidAppProcessLoader(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
            ldNewtonLoading.stop();
            ldNewtonLoading.setVisibility(View.GONE);
        }

        cbSelectionAll.setChecked(true);

        packageNotKill = getResources().getStringArray(R.array.package_not_kill);
        cbSelectionAll.setOnClickListener(this);
    }

    @Override
    public void onComplete(List<AndroidAppProcess> processes) {
        // Copies the result into an ArrayList because removeDuplicateWithOrder takes an ArrayList
        // and changes it in place.
        listProcess = new ArrayList<>();
        for (int i=0; i<processes.size(); i++){
            listProcess.add(processes.get(i));
            Log.d("AdvanceSavingAct", Utils.getName(this, listProcess.get(i)) + " - " + processes.size());
        }
        listProcess = removeDuplicateWithOrder((ArrayList<AndroidAppProcess>) listProcess);
        Log.d("AdvanceSavingAct", packageNotKill.length + " pack");
        //remove this application
        int pos = -1;
        // Compares each display name with this app's own label. Because the scan runs downward,
        // pos ends at the lowest matching index. Only that one entry is removed, which is enough
        // since names are already unique.
        for (int i = listProcess.size() - 1; i >= 0; i--) {
            if (Utils.getName(this, listProcess.get(i)).equals(getApplicationInfo().loadLabel(getPackageManager()).toString())) {
                pos = i;
            }
        }
        if (pos != -1) {
            listProcess.remove(pos);
        }

        adapter = new ProcessListAdvanceSavingAdapter(this, listProcess);
        recAppRunning.setAdapter(adapter);

        // The count shown is the adapter's item count after duplicates, protected packages and
        // this app have been removed.
        tvNumberAppRunning.setText("" + adapter.getItemCount());

        ldNewtonLoading.stop();
        ldNewtonLoading.setVisibility(View.INVISIBLE);

        btBoost.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btBoostAdvanceSaving:
                boostDevice();
                break;
            // Sends the box's new checked state under the select-all action to any registered
            // receiver.
            case R.id.cbSelectAdvanceSaving:
                Intent intent = new Intent();
                intent.setAction(ClassConstant.BROADCASE_SELECTION_ALL_ADVANCESAVING);
                intent.putExtra(ClassConstant.ID_SELECTION_ALL_ADVANCESAVING, cbSelectionAll.isChecked());
                sendBroadcast(intent);
                break;
        }
    }

    /**
     * Changes the list passed in. It walks from the end and removes an entry whenever an earlier
     * one has the same display name, so the first occurrence wins and order is kept. For example,
     * names A, B, A, C: at i=3, C has no earlier match; at i=2, A matches index 0 and is removed,
     * leaving A, B, C. The survivors are copied to a new list. From that list, at most one entry
     * per protected package name is then removed.
     */
    public ArrayList<AndroidAppProcess> removeDuplicateWithOrder(ArrayList<AndroidAppProcess> list) {
        ArrayList<AndroidAppProcess> listPro = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            for (int j = 0; j < i; j++) {
                if (Utils.getName(this, list.get(i)).equals(Utils.getName(this, list.get(j)))) {
                    list.remove(i);
                    break;
                }
            }
        }
        for (int i=0; i<list.size(); i++){
            listPro.add(list.get(i));
        }
        for (int i=0; i<packageNotKill.length; i++){
            for (int j=0; j<listPro.size(); j++){
                if (packageNotKill[i].equals(listPro.get(j).getPackageName())){
                    listPro.remove(j);
                    break;
                }
            }
        }
        return listPro;

    }
    private void boostDevice(){
        listAppToBoost = new ArrayList<>();
        // processCheck is indexed the same way as listProcess, so flag i selects listProcess entry
        // i.
        for (int i=0; i<ProcessListAdvanceSavingAdapter.processCheck.length; i++){
            if (ProcessListAdvanceSavingAdapter.processCheck[i]){
                listAppToBoost.add(listProcess.get(i));
            }
        }
        // If nothing is checked, only a toast appears and the screen stays open.
        if (listAppToBoost.size()!=0){
            Intent intent = new Intent(this, BoostAdvanceAct.class);
            startActivity(intent);
            finish();

        }else {
            Toast.makeText(this, R.string.none_app, Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The service is kept stopped while this screen is in front. Errors are logged and do not
        // interrupt resuming.
        try {
            stopService(new Intent(this, ServiceInterOutApp.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is restarted once the screen is destroyed, mirroring the stop in onResume.
        try {
            startService(new Intent(this, ServiceInterOutApp.class));

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
