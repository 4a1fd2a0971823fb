/*
 * Overview: Passes each click to the shared LanguageChooser, whose choose method finds the clicked
 * view among its rows and then its radios. It checks the matching radio, applies that language and
 * redraws the settings screen. Many listeners can share one chooser.
 */
package com.calvomex.samhelper.utils;

import android.view.View;

/**
 * Every mode, including the default, makes the same call with the clicked view, so mode does not
 * change behaviour.
 */
public final class LanguageClickListener implements View.OnClickListener {

    /**
     * Mode only picks a switch branch. Any other int, negative or above 6, falls to the default
     * branch.
     */
    public final int mode;
    /**
     * The clicked view must be one of this chooser's rows or radios, because choose uses the
     * view's position to pick the language.
     */
    public final com.google.android.material.datepicker.LanguageChooser chooser;

    public LanguageClickListener(com.google.android.material.datepicker.LanguageChooser chooser, int mode) {
        this.mode = mode;
        this.chooser = chooser;
    }

    @Override
    public void onClick(View view) {
        switch(mode) {
            case 0: {
                chooser.choose(view);
                break;
            }
            case 1: {
                chooser.choose(view);
                break;
            }
            case 2: {
                chooser.choose(view);
                break;
            }
            case 3: {
                chooser.choose(view);
                break;
            }
            case 4: {
                chooser.choose(view);
                break;
            }
            case 5: {
                chooser.choose(view);
                break;
            }
            case 6: {
                chooser.choose(view);
                break;
            }
            default: {
                chooser.choose(view);
                break;
            }
        }
    }
}
