/*
 * Handles taps on a saved shell entry. Action 0 deletes the entry, action 1 opens
 * ShapeDialogs.showEntryDialog for it, and any other action runs its command through
 * OutputView.run. Entries live in the static ShellListAdapter.shellItems list, indexed by the
 * position given at construction.
 */
package app.adapters;

import android.view.View;

import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ShapeDialogs;
import com.calvomex.samhelper.utils.ShortcutHelper;

import app.items.ShellItem;
import shizuku.shell.OutputView;

public final class ItemActionListener implements View.OnClickListener {
    public final int actionType;
    public final ShellListAdapter adapter;
    public final int position;

    public ItemActionListener(ShellListAdapter adapter, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ShellListAdapter adapter = this.adapter;
        switch (actionType) {
            case 0:
                // The entry is removed before the save, so the saved list no longer holds it.
                // LabsAdapter.sharedAdapter is told to redraw in between.
                ShellListAdapter.shellItems.remove(position);
                LabsAdapter.sharedAdapter.notifyDataSetChanged();
                ShortcutHelper.saveSavedShells(adapter.context, ShellListAdapter.shellItems);
                return;
            case 1:
                ShapeDialogs.showEntryDialog(SamHelper.activity, position);
                return;
            default:
                OutputView.run(null, ((ShellItem) ShellListAdapter.shellItems.get(position)).command, true, false);
                return;
        }
    }
}
