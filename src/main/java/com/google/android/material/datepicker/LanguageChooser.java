// The app's own language-dialog controller; R8 merged it under this library package name, which the
// program's files use.
package com.google.android.material.datepicker;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui.SettingsFragment;
import app.util.AppHelper;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.utils.ItemList;

import java.util.Locale;

import locale.LocaleStore;
import locale.LocaleUtils;

/**
 * Row or radio n (0 English, 1 simplified Chinese, 2 traditional Chinese, 3 the system's) checks
 * radio n, applies that language and redraws the settings screen in it.
 */
public final class LanguageChooser {

    public final ItemList rows;
    public final ItemList radios;
    public final FragmentManager fragmentManager;
    public final TextView title;
    public final TextView summary;
    public final Button button;
    public final TextView headerStartButton;
    public final TextView headerStopButton;

    public LanguageChooser(ItemList rows, ItemList radios, FragmentManager fragmentManager, TextView title, TextView summary,
            Button button, TextView headerStartButton, TextView headerStopButton) {
        this.rows = rows;
        this.radios = radios;
        this.fragmentManager = fragmentManager;
        this.title = title;
        this.summary = summary;
        this.button = button;
        this.headerStartButton = headerStartButton;
        this.headerStopButton = headerStopButton;
    }

    public void choose(View view) {
        int index = rows.contains(view) ? rows.indexOf(view) : radios.indexOf(view);
        for (int i = 0; i < radios.size(); i++) {
            ((RadioButton) radios.get(i)).setChecked(i == index);
        }
        Context context = view.getContext();
        if (index == 3) {
            // No stored language: the system's is used.
            context.getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit().clear().apply();
            LocaleStore.selectedLocale = null;
            LocaleUtils.setLocale(context.getResources(), LocaleUtils.systemLocale());
            LocaleUtils.refresh(context);
        } else {
            AppHelper.setAppLocale(context, new Locale[]{Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE}[index]);
        }
        title.setText(R.string.language);
        button.setText(R.string.apply);
        fragmentManager.beginTransaction().replace(R.id.fragment_container, new SettingsFragment()).commit();
    }
}
