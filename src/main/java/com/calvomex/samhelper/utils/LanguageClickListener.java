package com.calvomex.samhelper.utils;

import android.view.View;

/**
 * Every mode, including the default, makes the same call with the clicked view, so mode does not
 * change behaviour.
 */
public final class DatePickerClickListener implements View.OnClickListener {

    public final int mode;
    public final com.google.android.material.datepicker.LanguageChooser picker;

    public DatePickerClickListener(com.google.android.material.datepicker.LanguageChooser picker, int mode) {
        this.mode = mode;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        switch(mode) {
            case 0: {
                picker.a((view));
                break;
            }
            case 1: {
                picker.a((view));
                break;
            }
            case 2: {
                picker.a((view));
                break;
            }
            case 3: {
                picker.a((view));
                break;
            }
            case 4: {
                picker.a((view));
                break;
            }
            case 5: {
                picker.a((view));
                break;
            }
            case 6: {
                picker.a((view));
                break;
            }
            default: {
                picker.a((view));
                break;
            }
        }
    }
}
