/*
 * Keeps width and height in the display's current proportions while the user edits the source
 * field, which acts as the density, with the link switch on. Before each edit it reads display
 * metrics 0, 1 and 2 as width, height and density and clears the errors on the other two fields.
 * After the edit it scales both fields from the new value.
 */
package app.dialog.actions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvomex.samhelper.SamHelper;

public final class ProportionalWatcherDensity implements TextWatcher {
    public final EditText source;
    public final EditText widthField;
    public final EditText heightField;
    public final SwitchMaterial linkSwitch;

    public int baseWidth;
    public int baseHeight;
    public int baseDensity;

    public ProportionalWatcherDensity(EditText sourceText, EditText widthText, EditText heightText, SwitchMaterial switchMaterial) {
        source = sourceText;
        widthField = widthText;
        heightField = heightText;
        linkSwitch = switchMaterial;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The focus check limits this to the user's own typing, so text that other watchers set in
        // this field does not bounce between fields.
        if (source.isFocused()) {
            baseWidth = DisplayHelper.getDisplayMetric(SamHelper.context, 0);
            baseHeight = DisplayHelper.getDisplayMetric(SamHelper.context, 1);
            baseDensity = DisplayHelper.getDisplayMetric(SamHelper.context, 2);
            widthField.setError(null);
            heightField.setError(null);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (source.isFocused() && !"".equals(String.valueOf(source.getText())) && linkSwitch.isChecked()) {
            // With a base of 1080 x 2400 at 480, typing 400 gives a width of 400 * 1080 / 480 =
            // 900 and a height of 2000. The product is a float, so nothing is truncated before
            // rounding.
            widthField.setText(String.valueOf(Math.round(Float.parseFloat(String.valueOf(source.getText())) * baseWidth / baseDensity)));
            heightField.setText(String.valueOf(Math.round(Float.parseFloat(String.valueOf(source.getText())) * baseHeight / baseDensity)));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
