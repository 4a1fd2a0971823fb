/*
 * Item-selection listener whose two callbacks ignore every selection and the empty-selection
 * event.
 */
package com.calvomex.samhelper.utils;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // No operation needed
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // No operation needed
    }

}
