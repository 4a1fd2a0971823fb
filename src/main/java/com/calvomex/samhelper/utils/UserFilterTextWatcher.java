/*
 * After each edit, parses user ids from the input text. When the text contains "user" in any
 * letter case, it sets the adapter on the spinner again and adds new non-zero ids to the shared
 * selected list. Visibility of the button and view changes only while ids are being looped over,
 * so text with no ids leaves both as they were.
 */
package com.calvomex.samhelper.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import device.DeviceUtils;

import java.util.ArrayList;

public final class UserFilterTextWatcher implements TextWatcher {
    public final TextView input;
    public final AppCompatSpinner spinner;
    public final ArrayAdapter adapter;
    /**
     * The caller's list, changed in place; ids are added here but never removed, so it grows
     * across edits.
     */
    public final ArrayList selected;
    public final Button button;
    public final View view;
    public final boolean showAll;

    public UserFilterTextWatcher(TextView input, AppCompatSpinner spinner, ArrayAdapter adapter, ArrayList selected, Button button, View view, boolean showAll) {
        this.input = input;
        this.spinner = spinner;
        this.adapter = adapter;
        this.selected = selected;
        this.button = button;
        this.view = view;
        this.showAll = showAll;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ArrayList<String> userList = DeviceUtils.parseUserIds(input.getText().toString());
        if (input.getText().toString().toLowerCase().contains("user")) {
            spinner.setAdapter(adapter);
            for (String userId : userList) {
                // Ids are handled in parse order. Example: with selected empty, showAll false and
                // ids "0" then "10", the "0" hides button and view, and then "10" is added and
                // shows them again.
                if (!selected.contains(userId) && !userId.equals("0")) {
                    button.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    selected.add(userId);
                } else {
                    if (selected.size() == 0 && !showAll) {
                        button.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    } else {
                        button.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
