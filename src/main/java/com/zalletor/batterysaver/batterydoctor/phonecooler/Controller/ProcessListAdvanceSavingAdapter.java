/*
 * Binds a list of processes to rows with an icon, a name and a checkbox. The static processCheck
 * array, one flag per position, is the shared state: the constructor sizes it and sets every flag
 * true, row taps flip one flag, and a broadcast received while the adapter is attached sets them
 * all. The receiver is registered in onAttachedToRecyclerView and unregistered in
 * onDetachedFromRecyclerView, so those calls come in pairs. Because the array is static, a new
 * adapter replaces the flags of the one before it.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

import java.util.Arrays;
import java.util.List;

/**
 * Rows of running apps for advanced saving, each with a checkbox. All rows start checked, and the
 * screen's select-all box sets them all through a broadcast.
 */
public class ProcessListAdvanceSavingAdapter extends RecyclerView.Adapter<ProcessListAdvanceSavingAdapter.RecyclerViewHolder> {
    /**
     * One flag a row, by position; AdvanceSavingAct boosts the rows whose flag is true.
     */
    public static boolean[] processCheck;
    private Context context;
    private List<AndroidAppProcess> listProcess;
    /**
     * Without the extra, every flag is set to true.
     */
    private BroadcastReceiver receiverSelectionAll = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Arrays.fill(processCheck, intent.getBooleanExtra(ClassConstant.ID_SELECTION_ALL_ADVANCESAVING, true));
            // Rebinds every row so each checkbox matches its new flag.
            notifyDataSetChanged();
        }
    };

    public ProcessListAdvanceSavingAdapter(Context context, List<AndroidAppProcess> listProcess) {
        this.context = context;
        this.listProcess = listProcess;
        // The array length is fixed at the list size here, and positions index both, so the list
        // must not change size afterwards.
        processCheck = new boolean[listProcess.size()];
        Arrays.fill(processCheck, true);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers with the adapter's own context; the same context must unregister it below.
        context.registerReceiver(receiverSelectionAll,
                new IntentFilter(ClassConstant.BROADCASE_SELECTION_ALL_ADVANCESAVING));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        context.unregisterReceiver(receiverSelectionAll);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance_saving, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        AndroidAppProcess process = listProcess.get(position);
        // A package removed since the list was read throws NameNotFoundException, and its row gets
        // the system default icon.
        try {
            holder.imgIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(process.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.imgIcon.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        holder.tvName.setText(Utils.getName(context, process));
        // The box is set from the flag on every bind, so a recycled row shows its own position's
        // state.
        holder.cbCheck.setChecked(processCheck[position]);
    }

    @Override
    public int getItemCount() {
        return listProcess.size();
    }

    /**
     * A tap on the row or on its checkbox flips the row's flag.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgIcon;
        public TextView tvName;
        public AppCompatCheckBox cbCheck;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIconAdvanceSaving);
            tvName = (TextView) itemView.findViewById(R.id.tvNameAdvanceSaving);
            cbCheck = (AppCompatCheckBox) itemView.findViewById(R.id.cbItemAdvanceSaving);
            itemView.setOnClickListener(this);
            // A tap on the box runs onClick as well. The box first toggles itself, then setChecked
            // writes the flipped flag over it: for a flag of true, the box turns off, the flag
            // becomes false, and setChecked(false) agrees.
            cbCheck.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, not kept from the bind, so it follows
            // items that have moved since.
            int position = getAdapterPosition();
            processCheck[position] = !processCheck[position];
            cbCheck.setChecked(processCheck[position]);
        }
    }
}
