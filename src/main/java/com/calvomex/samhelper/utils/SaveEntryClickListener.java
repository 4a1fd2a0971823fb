package com.calvomex.samhelper.utils;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calvomex.samhelper.SamHelper;

import app.adapters.LabsAdapter;
import app.adapters.ShellListAdapter;
import app.items.ShellItem;

/**
 * Index -1 appends a new entry. Any other index overwrites the name and value of that entry, which
 * must already exist. Then sharedAdapter.notifyDataSetChanged() runs and the whole list is saved
 * before the dialog closes.
 */
public final class SaveEntryClickListener implements View.OnClickListener {
    public final int index;
    public final EditText nameInput;
    public final EditText valueInput;
    public final AlertDialog dialog;

    public SaveEntryClickListener(int index, EditText nameInput, EditText valueInput, AlertDialog dialog) {
        this.index = index;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view){
        if (index != -1) {
            ((ShellItem) ShellListAdapter.shellItems.get(index)).title = nameInput.getText().toString();
            ((ShellItem) ShellListAdapter.shellItems.get(index)).command = valueInput.getText().toString();
        } else {
            ShellListAdapter.shellItems.add(new ShellItem(nameInput.getText().toString(), valueInput.getText().toString()));
        }
        LabsAdapter.sharedAdapter.notifyDataSetChanged();
        ShortcutHelper.saveSavedShells(SamHelper.appContext, ShellListAdapter.shellItems);
        dialog.dismiss();
    }
}
