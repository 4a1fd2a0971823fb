/*
 * Lists saved shell commands as cards, each showing a ShellItem's title and command with three
 * buttons wired to ItemActionListener actions 0, 1 and 2 for that position. On construction it
 * loads the list from the "sp_saved_shells" preference, or seeds it from SettingsList and saves it
 * when nothing is stored. The list is held in the static shellItems, so every instance shares it
 * and each new adapter replaces it.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ShellItem;
import app.ui.SettingsList;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ShortcutHelper;

import java.util.ArrayList;
import app.dialog.actions.PrefsHelper;
import android.view.ViewGroup;

public final class ShellListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Raw-typed; entries are cast to ShellItem when bound.
     */
    public static ArrayList shellItems = new ArrayList<>();


    public ShellListAdapter(Activity activity) {
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);

        ArrayList loadedItems = new ArrayList<>();
        String savedShells =(String) PrefsHelper.get(activity,"sp_saved_shells","none");
        // When the preference read yields the "none" default, the entries come from a SettingsList
        // built with this adapter and are immediately saved through ShortcutHelper.
        if (savedShells=="none") {
            loadedItems.addAll(new SettingsList(this));
            ShortcutHelper.saveSavedShells(activity,loadedItems);
        }else{
            // Otherwise the saved list is loaded using SamHelper.activity rather than the
            // constructor's activity, and a null result leaves the list empty.
            if(ShortcutHelper.loadSavedShells(SamHelper.activity)!=null) loadedItems.addAll(ShortcutHelper.loadSavedShells(SamHelper.activity));
        }
        // Replaces the shared static list, so adapters built earlier also see the new items.
        shellItems=loadedItems;


    }

    @Override
    public final int getItemCount() {
        return shellItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only one view type exists, so every row is inflated as a ShellViewHolder.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShellViewHolder viewHolder =(ShellViewHolder) holder;

        String title = ((ShellItem) shellItems.get(position)).title;
        viewHolder.titleText.setText(title);
        String command = ((ShellItem) shellItems.get(position)).command;
        viewHolder.subtitleText.setText(command);

        // Each listener receives the bind-time position. If items move, the row must be rebound
        // before its buttons refer to the right entry.
        ItemActionListener button1Listener = new ItemActionListener(this, position,0);
        viewHolder.firstButton.setOnClickListener(button1Listener);

        ItemActionListener button2Listener = new ItemActionListener(this, position,1);
        viewHolder.secondButton.setOnClickListener(button2Listener);

        ItemActionListener button3Listener = new ItemActionListener(this, position,2);
        viewHolder.thirdButton.setOnClickListener(button3Listener);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies the layout params.
        View view = this.inflater.inflate(R.layout.adapter_shell_layout, parent, false);

        return new ShellViewHolder(view);

    }
}
