/*
 * Background task. doInBackground lists the running app processes and sorts them by label;
 * onPostExecute passes the sorted list to the listener on the main thread. The caller starts it
 * with execute.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.Controller;

import android.content.Context;
import android.os.AsyncTask;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the running app processes off the main thread, sorted by app label, and hands them to the
 * listener on the main thread.
 */
public class AndroidAppProcessLoader extends AsyncTask<Void, Void, List<AndroidAppProcess>> {
    private Context context;
    private Listener listener;

    public AndroidAppProcessLoader(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected List<AndroidAppProcess> doInBackground(Void... params) {
        List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
        // The returned list is sorted in place, ignoring case, so "camera" comes before "Clock".
        // Utils.getName runs for both sides of every comparison.
        Collections.sort(processes, new Comparator<AndroidAppProcess>() {
            @Override
            public int compare(AndroidAppProcess p1, AndroidAppProcess p2) {
                return Utils.getName(context, p1).compareToIgnoreCase(Utils.getName(context, p2));
            }
        });
        return processes;
    }

    @Override
    protected void onPostExecute(List<AndroidAppProcess> processes) {
        // The listener is called even when the list is empty.
        listener.onComplete(processes);
    }

    public interface Listener {
        void onComplete(List<AndroidAppProcess> processes);
    }
}
