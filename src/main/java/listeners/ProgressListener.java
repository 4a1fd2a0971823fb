package listeners;

import app.dialog.actions.DisplayHelper;

import com.calvomex.samhelper.utils.ShapeDialogs;
import com.calvomex.samhelper.view.SignSeekBar.SignSeekBar;

/**
 * Mode 7: the animation-speed seek bar. Its progress in hundredths becomes the window, transition
 * and animator scale, and the value line shows the stored scale.
 */
public final class ProgressListener implements SignSeekBar.OnProgressChangedListener {

    public final int mode;

    public ProgressListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(int progress) {
        DisplayHelper.setAnimationScales(progress / 100.0f);
        ShapeDialogs.valueText.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));
    }
}
