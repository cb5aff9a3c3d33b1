/*
 * Supplies the tiles of a grid listing other apps and games from a list of MoreGame entries. Each
 * tile shows an icon and a name. Tapping a tile opens the app if it is installed, otherwise its
 * custom link or its store page. The install button does the same but always goes to the store
 * when the app is missing. The fragments build the list and pass it in together with their
 * activity as the context.
 */
package com.zalletor.batterysaver.batterydoctor.phonecooler.discovery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.batterysaver.batterydoctor.phonecooler.R;

import java.util.ArrayList;

public class AdapterGridDiscovery extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list is stored by reference. Later changes to it show up in getCount and
     * getView once the grid refreshes.
     */
    private ArrayList<MoreGame> listMorGame;


    public AdapterGridDiscovery(Context context, ArrayList<MoreGame> listMorGame) {
        this.context = context;
        this.listMorGame = listMorGame;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listMorGame.size();
    }

    @Override
    public Object getItem(int i) {
        return listMorGame.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ItemMoreGame item;
        // Recycled tiles keep their view lookups in the tag. This way findViewById runs once per
        // inflated view, not once per bind.
        if (view == null) {
            // Inflating with a null parent means the layout parameters declared on the item's root
            // element are not applied.
            view = inflater.inflate(R.layout.item_discovery, null);
            item = new ItemMoreGame();
            item.imgIcon = view.findViewById(R.id.imgIconItemDiscovery);
            item.tvName = view.findViewById(R.id.tvAppNameItemDiscovery);
            item.lnFrame = view.findViewById(R.id.lnItemDiscovery);
            item.btInstall = view.findViewById(R.id.btInstallItemDiscovery);
            view.setTag(item);
        } else {
            item = (ItemMoreGame) view.getTag();
        }

        // Captured as final so the click listeners below can read this entry's link.
        final MoreGame moreGame = listMorGame.get(i);
        item.imgIcon.setImageResource(moreGame.getIcon());
        item.tvName.setText(moreGame.getName());
        item.lnFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null launch intent means the package is installed and can be opened
                // directly.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(listMorGame.get(i).getPackageName());
                if (launchIntent == null) {
                    if (!moreGame.getLink().equals("")) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreGame.getLink())));
                    } else {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + listMorGame.get(i).getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            // Used when no installed app handles the market scheme, so a browser
                            // opens the web store page instead.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + listMorGame.get(i).getPackageName())));
                        }
                    }
                } else {
                    // setFlags replaces any flags the launch intent already had with NEW_TASK
                    // alone.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            }
        });
        // Unlike the tile tap, this button ignores the entry's custom link and only opens the
        // store page or launches the app.
        item.btInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(listMorGame.get(i).getPackageName());
                if (launchIntent == null) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + listMorGame.get(i).getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + listMorGame.get(i).getPackageName())));
                    }
                } else {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            }
        });


        return view;
    }

    /**
     * Holds the four child views of one tile, and is stored as the tile's tag for reuse.
     */
    class ItemMoreGame{
        ImageView imgIcon;
        TextView tvName;
        LinearLayout lnFrame;
        Button btInstall;
    }
}
