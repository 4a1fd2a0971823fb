/*
 * Keeps the display's current proportions while the user edits the source field, which acts as the
 * height, with the link switch on. Before each focused edit it reads display metrics 0, 1 and 2 as
 * width, height and density and clears the errors on the width and density fields. After the edit
 * it sets width and density from the new height.
 */
package app.dialog.actions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.SamHelper;

public final class ProportionalWatcherWidth implements TextWatcher {
    public final EditText source;
    public final EditText widthField;
    public final EditText densityField;
    public final SwitchMaterial linkSwitch;

    public int baseWidth;
    public int baseHeight;
    public int baseDensity;

    public ProportionalWatcherWidth(EditText sourceText, EditText widthText, EditText densityText, SwitchMaterial switchMaterial) {
        source = sourceText;
        widthField = widthText;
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
            widthField.setError(null);
            densityField.setError(null);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (source.isFocused() && !"".equals(String.valueOf(source.getText())) && linkSwitch.isChecked()) {
            // With a base of 1080 x 2400 at 480, entering 2000 gives a width of 1080 / 2400 * 2000
            // = 900 and a density of 2000 * 480 / 2400 = 400.
            widthField.setText(String.valueOf(Math.round((float) baseWidth / baseHeight * Float.parseFloat(String.valueOf(source.getText())))));
            densityField.setText(String.valueOf(Math.round(Float.parseFloat(String.valueOf(source.getText())) * baseDensity / baseHeight)));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
