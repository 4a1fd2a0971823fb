package com.calvomex.samhelper.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.SamHelper;

import device.DeviceUtils;
import app.dialog.actions.DisplayHelper;

/**
 * Keeps two target fields in proportion to the source field while lockSwitch is checked. Each
 * field gets its own watcher, and only the focused field drives the others.
 */
public final class RatioTextWatcher implements TextWatcher {
    public final EditText sourceField;
    public final EditText targetFieldA;
    public final EditText targetFieldB;
    public final SwitchMaterial lockSwitch;
    /**
     * Snapshot of DisplayHelper.getDisplayMetric indices 0, 1 and 2. It is refreshed before each edit
     * of the focused source field and used by onTextChanged.
     */
    public int width, height, density;
    // Selects which of the three stored values the source field corresponds to
    public final int mode;

    public RatioTextWatcher(EditText sourceField, EditText targetFieldA, EditText targetFieldB, SwitchMaterial lockSwitch, int mode) {
        this.mode = mode;
        this.sourceField = sourceField;
        this.targetFieldA = targetFieldA;
        this.targetFieldB = targetFieldB;
        this.lockSwitch = lockSwitch;
    }


    /**
     * The isFocused check limits this to edits the user makes. setText on the unfocused targets
     * also fires their own watchers, and this check keeps them from re-snapshotting and clearing
     * errors in a loop.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (mode) {
        case 1: {
            if (sourceField.isFocused()) {
                width = DisplayHelper.getDisplayMetric(SamHelper.appContext, 0);
                height = DisplayHelper.getDisplayMetric(SamHelper.appContext, 1);
                density = DisplayHelper.getDisplayMetric(SamHelper.appContext, 2);
                targetFieldA.setError(null);
                targetFieldB.setError(null);
            }
            break;
        }
        case 0: {
            if (sourceField.isFocused()) {
                width = DisplayHelper.getDisplayMetric(SamHelper.appContext, 0);
                height = DisplayHelper.getDisplayMetric(SamHelper.appContext, 1);
                density = DisplayHelper.getDisplayMetric(SamHelper.appContext, 2);
                targetFieldA.setError(null);
                targetFieldB.setError(null);
            }
            break;
        }
        default: {
            if (sourceField.isFocused()) {
                width = DisplayHelper.getDisplayMetric(SamHelper.appContext, 0);
                height = DisplayHelper.getDisplayMetric(SamHelper.appContext, 1);
                density = DisplayHelper.getDisplayMetric(SamHelper.appContext, 2);
                targetFieldA.setError(null);
                targetFieldB.setError(null);
            }
        }
        }
    }

    /**
     * The typed value is scaled by the stored ratios and rounded to whole numbers. With ratios
     * 1080, 2400, 480 and mode 0, typing 720 sets A to round(2400/1080*720) = 1600 and B to
     * round(480*720/1080) = 320. Mode 1 treats the source as height, and any other mode treats it
     * as density. Empty text, an unfocused source or an unchecked lock leave the targets unchanged.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (mode) {
        case 1: {
            if (sourceField.isFocused() && !String.valueOf(sourceField.getText()).isEmpty() && lockSwitch.isChecked()) {
                targetFieldA.setText(String.valueOf(Math.round((((float) width) / ((float) height)) * Float.parseFloat(String.valueOf(sourceField.getText())))));
                targetFieldB.setText(String.valueOf(Math.round((((float) density) * Float.parseFloat(String.valueOf(sourceField.getText()))) / ((float) height))));
            }
            break;
        }
        case 0: {
            if (sourceField.isFocused() && !String.valueOf(sourceField.getText()).isEmpty() && lockSwitch.isChecked()) {
                targetFieldA.setText(String.valueOf(Math.round((((float) height) / ((float) width)) * Float.parseFloat(String.valueOf(sourceField.getText())))));
                targetFieldB.setText(String.valueOf(Math.round((((float) density) * Float.parseFloat(String.valueOf(sourceField.getText()))) / ((float) width))));
            }
            break;
        }
        default: {
            if (sourceField.isFocused() && !String.valueOf(sourceField.getText()).isEmpty() && lockSwitch.isChecked()) {
                targetFieldA.setText(String.valueOf(Math.round((((float) width) * Float.parseFloat(String.valueOf(sourceField.getText()))) / ((float) density))));
                targetFieldB.setText(String.valueOf(Math.round((((float) height) * Float.parseFloat(String.valueOf(sourceField.getText()))) / ((float) density))));
            }
        }
        }
    }

    /**
     * All work is done in the two callbacks above.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
