/*
 * Lists power-saving modes in a RecyclerView and lets the user inspect, apply or edit them.
 * Positions 0 to 2 get fixed icons and a hidden, disabled edit icon; from position 3 on, rows get
 * a custom-mode icon and a working edit icon. Tapping a row opens a dialog built by showDialogMode
 * from that position's ObjectMode, and its Apply button calls applyChange, which writes
 * brightness, screen timeout, ring volume, Wi-Fi and master sync to the system, marks only that
 * mode selected in Realm and sends ClassConstant.BROADCAST_CHANGE_MODE. The edit icon opens
 * EditModeAct with the row position.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletor.batterysaver.batterydoctor.phonecooler.Activity.EditModeAct;
import com.zalletor.batterysaver.batterydoctor.phonecooler.Model.ObjectMode;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

public class AdapterMode extends RecyclerView.Adapter<AdapterMode.RecyclerViewHolder> {
    /**
     * Read by position for display and dialogs; applyChange flips each item's selection flag
     * inside transactions on myRealm.
     */
    private ArrayList<ObjectMode> listMode;
    private Activity activity;
    /**
     * Opened in the constructor on the database named ClassConstant.DATABASE_NAME_MODE; every
     * selection write goes through it.
     */
    private Realm myRealm;
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.ite_mode,parent,false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ObjectMode objectMode = listMode.get(position);
        // The first three positions are the built-in modes, told apart only by position: prolong,
        // general and sleep.
        if(position==0)
        {
            holder.imgIcon.setImageResource(R.drawable.ic_mode_prolong);
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.imgEdit.setEnabled(false);
        }
        else if (position==1)
        {
            holder.imgIcon.setImageResource(R.drawable.ic_mode_general);
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.imgEdit.setEnabled(false);
        }
        else if(position==2)
        {
            holder.imgIcon.setImageResource(R.drawable.ic_mode_sleep);
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.imgEdit.setEnabled(false);
        }
        else
        {
            holder.imgIcon.setImageResource(R.drawable.ic_mode_mymode);
        }
        // Holders are recycled, so one that last showed a built-in row still has its edit icon
        // hidden; this re-shows and re-enables it for custom rows.
        if(position>=3)
        {
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.imgEdit.setEnabled(true);
        }
        holder.tvTitle.setText(objectMode.getTittle());
        holder.tvDetail.setText(objectMode.getDetail());
        // The selection flag is the one applyChange sets, so exactly the applied mode shows the
        // enabled icon after a rebind.
        if (objectMode.isSelection())
        {
            holder.imgSelection.setImageResource(R.drawable.ic_mode_enable);
        }
        else
        {
            holder.imgSelection.setImageResource(R.drawable.ic_mode_disable);
        }
    }


    @Override
    public int getItemCount() {
        return listMode.size();
    }

    /**
     * The holder is the click listener for the row and edit icon, and, once showDialogMode runs,
     * for the dialog's Close and Apply views too, so the dialog fields live here and each holder
     * keeps only its latest dialog.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tvTitle,tvDetail;
        public ImageView imgIcon,imgEdit,imgSelection;
        public LinearLayout lnMode;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
             tvTitle = (TextView) itemView.findViewById(R.id.tvTittleMode);
                tvDetail = (TextView) itemView.findViewById(R.id.tvDetailMode);
                imgIcon = (ImageView) itemView.findViewById(R.id.imgMode);
                imgEdit = (ImageView) itemView.findViewById(R.id.imgEditMode);
                imgSelection = (ImageView) itemView.findViewById(R.id.imgSelectMode);
                lnMode = (LinearLayout) itemView.findViewById(R.id.lnItemMode);
            lnMode.setOnClickListener(this);
            imgEdit.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() is read at click time, so Apply acts on the row whose holder
            // opened the dialog, at its current position.
            switch (view.getId())
            {
                case R.id.imgEditMode:
                    editMode(getAdapterPosition());
                    break;
                case R.id.lnItemMode:
                    showDialogMode(getAdapterPosition());
                    break;
                // modeDialog is always set by showDialogMode before the close view gets this
                // listener.
                case R.id.tvCloseModeDialog:
                    modeDialog.dismiss();
                    break;
                case R.id.btApplyModeDialog:
                    applyChange(getAdapterPosition());
                    break;
            }
        }

        TextView tvTittleDialod,tvCloseDialog,tvBrightnessDialog,tvTimeOutDialog,tvVibrateDialog,tvWifiDialog,tvSyncDialog;
        Button btApplyDialog;
        private AlertDialog modeDialog;

        private void showDialogMode(int adapterPosition) {
            ObjectMode objectMode = listMode.get(adapterPosition);
            modeDialog = new AlertDialog.Builder(activity).create();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root because the AlertDialog, not a parent view, hosts the
            // layout.
            View dialogLayout = inflater.inflate(R.layout.dia_mode,null);
            tvTittleDialod = (TextView) dialogLayout.findViewById(R.id.tvTittleModeDialog);
            tvCloseDialog = (TextView) dialogLayout.findViewById(R.id.tvCloseModeDialog);
            tvBrightnessDialog = (TextView) dialogLayout.findViewById(R.id.tvBrightnessModeDialog);
            tvTimeOutDialog = (TextView) dialogLayout.findViewById(R.id.tvTimeOutModeDialog);
            tvVibrateDialog = (TextView) dialogLayout.findViewById(R.id.tvVibrateModeDialog);
            tvWifiDialog = (TextView) dialogLayout.findViewById(R.id.tvWifiModeDialog);
            tvSyncDialog = (TextView) dialogLayout.findViewById(R.id.tvSyncModeDialog);
            btApplyDialog = (Button) dialogLayout.findViewById(R.id.btApplyModeDialog);
            btApplyDialog.setOnClickListener(this);
            tvCloseDialog.setOnClickListener(this);
            tvTittleDialod.setText(objectMode.getTittle());
            tvBrightnessDialog.setText(objectMode.getBrightness()+"%");
            // Timeout is in milliseconds: 30000 gives 0 whole minutes and shows as 30 seconds,
            // 120000 shows as 2 minutes, and 90000 shows as 1 minute because integer division
            // drops the extra 30 seconds.
            if(objectMode.getTimeOut()/60000==0)
            {
                tvTimeOutDialog.setText(activity.getString(R.string.timeout_sec,objectMode.getTimeOut()/1000));
            }
            else {
                tvTimeOutDialog.setText(activity.getString(R.string.timeout_min,objectMode.getTimeOut()/60000));
            }
            if (objectMode.isVibrate())
            {
                tvVibrateDialog.setText(R.string.on);
            }
            else
            {
                tvVibrateDialog.setText(R.string.off);
            }
            if (objectMode.isWifi())
            {
                tvWifiDialog.setText(R.string.on);
            }
            else
            {
                tvWifiDialog.setText(R.string.off);
            }
            if (objectMode.isSync())
            {
                tvSyncDialog.setText(R.string.on);
            }
            else
            {
                tvSyncDialog.setText(R.string.off);
            }
            modeDialog.setView(dialogLayout);
            modeDialog.show();
        }

        private void applyChange(int adapterPosition) {
           try {
                ObjectMode objectMode = listMode.get(adapterPosition);
                int brightness = objectMode.getBrightness();
                // Converts the stored percent to the 0 to 255 system scale with integer division,
                // e.g. 50 gives 12750/100 = 127; if the system refuses the write, the exception
                // skips every later step into the catch.
                Settings.System.putInt(activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS,
                        brightness*255/100);
                int timeout = objectMode.getTimeOut();

                // Written as stored, in milliseconds, the same unit the dialog divides down for
                // display.
                Settings.System.putInt(activity.getContentResolver(),Settings.System.SCREEN_OFF_TIMEOUT,timeout);
               boolean isVabrate = objectMode.isVibrate();
               AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
               // Vibrate on sets ring volume to 0, vibrate off sets it to the stream maximum;
               // FLAG_VIBRATE is passed either way.
               if(isVabrate)
               {
                   audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_VIBRATE);
               }
               else
               {
                   audioManager.setStreamVolume(AudioManager.STREAM_RING,audioManager.getStreamMaxVolume(AudioManager.STREAM_RING),AudioManager.FLAG_VIBRATE);
               }
               boolean isWifi=objectMode.isWifi();
               WifiManager wifiManager = (WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
               // Turns Wi-Fi on or off to match the mode rather than leaving it as it was.
               wifiManager.setWifiEnabled(isWifi);
               boolean isSync = objectMode.isSync();
               // Master sync is device-wide, affecting every account, not only this app.
               ContentResolver.setMasterSyncAutomatically(isSync);
                // Only once every setting is applied, clears every mode's selection, one
                // transaction per item, so that only the chosen mode ends up selected.
                for (int i=0;i<listMode.size();i++)
                {
                    myRealm.beginTransaction();
                    listMode.get(i).setSelection(false);
                    myRealm.commitTransaction();
                }
                // Marked after all others are cleared, so even a mode already selected ends up the
                // only selected one.
                myRealm.beginTransaction();
                listMode.get(adapterPosition).setSelection(true);
                myRealm.commitTransaction();
                Intent intentchagne = new Intent();
                // Sent after the Realm commits, so any receiver reading the database sees the new
                // selection.
                intentchagne.setAction(ClassConstant.BROADCAST_CHANGE_MODE);
                activity.sendBroadcast(intentchagne);
                modeDialog.dismiss();
            }
            catch (Exception e){
                // The selection stays as it was and the dialog stays open.
                e.printStackTrace();
                Toast.makeText(activity, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Reachable only from an enabled edit icon, i.e. positions 3 and up; the position travels
         * as ClassConstant.ID_EDIT_MODE with ClassConstant.EDIT_MODE set true.
         */
        private void editMode(int adapterPosition) {
                Intent intent = new Intent(activity, EditModeAct.class);
                intent.putExtra(ClassConstant.ID_EDIT_MODE,adapterPosition);
                intent.putExtra(ClassConstant.EDIT_MODE,true);
                activity.startActivity(intent);

        }

    }
    /**
     * Keeps the caller's list and activity as given; the activity is also the context used to open
     * the Realm and later to show dialogs and start screens.
     */
    public AdapterMode(ArrayList<ObjectMode> listMode,Activity activity) {
        this.activity=activity;
        this.listMode=listMode;
        myRealm = Realm.getInstance(new RealmConfiguration.Builder(activity).name(ClassConstant.DATABASE_NAME_MODE).build());
    }
}
