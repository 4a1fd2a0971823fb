/*
 * Overview: Each change it is told of rereads refresh rate, screen mode and animation scale into
 * the display screen's static text views.
 */
package observers;

import android.database.ContentObserver;
import android.os.Handler;

import app.dialog.actions.DisplayHelper;
import app.ui.DisplaySettingsFragment;

/**
 * Updates the display screen's summaries when screen mode, refresh rate or animation scale change.
 */
public final class SettingsObserver extends ContentObserver {

    public final DisplaySettingsFragment fragment;

    public SettingsObserver(DisplaySettingsFragment fragment) {
        // A Handler with no arguments binds to the calling thread's looper, so build the observer
        // on the main thread to touch views.
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        DisplaySettingsFragment.refreshRateText.setText(DisplaySettingsFragment.getRefreshRateSummary());
        DisplaySettingsFragment.updateScreenModeText();
        DisplaySettingsFragment.animationScaleText.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));
    }
}
