/*
 * Keeps the display's current proportions while the user edits the source field, which acts as the
 * width, with the link switch on. Before each focused edit it reads display metrics 0, 1 and 2 as
 * width, height and density and clears the errors on the height and density fields. After the edit
 * it sets height and density from the new width.
 */
package app.dialog.actions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.SamHelper;

public final class ProportionalWatcherHeight implements TextWatcher {
    public final EditText source;
    public final EditText heightField;
    public final EditText densityField;
    public final SwitchMaterial linkSwitch;

    public int baseWidth;
    public int baseHeight;
    public int baseDensity;

    public ProportionalWatcherHeight(EditText sourceText, EditText heightText, EditText densityText, SwitchMaterial switchMaterial) {
        source = sourceText;
        heightField = heightText;
        densityField = densityText;
        linkSwitch = switchMaterial;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The metrics are reread before every edit, so the ratio follows the live display, and the
        // focus check ignores text set by other watchers.
        if (source.isFocused()) {
            baseWidth = DisplayHelper.getDisplayMetric(SamHelper.context, 0);
            baseHeight = DisplayHelper.getDisplayMetric(SamHelper.context, 1);
            baseDensity = DisplayHelper.getDisplayMetric(SamHelper.context, 2);
            heightField.setError(null);
            densityField.setError(null);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (source.isFocused() && !"".equals(String.valueOf(source.getText())) && linkSwitch.isChecked()) {
            // With a base of 1080 x 2400 at 480, entering 720 gives a height of 2400 / 1080 * 720
            // = 1600 and a density of 720 * 480 / 1080 = 320.
            heightField.setText(String.valueOf(Math.round((float) baseHeight / baseWidth * Float.parseFloat(String.valueOf(source.getText())))));
            densityField.setText(String.valueOf(Math.round(Float.parseFloat(String.valueOf(source.getText())) * baseDensity / baseWidth)));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
