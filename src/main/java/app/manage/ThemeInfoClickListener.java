package app.manage;

import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeInfoClickListener implements View.OnClickListener {
    public final MainAdapter fragment;

    public ThemeInfoClickListener(MainAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        fragment.fadeInAnimation = AnimationUtils.loadAnimation(fragment.context, 2130772009);
        fragment.fadeOutAnimation = AnimationUtils.loadAnimation(fragment.context, 2130772010);
        final String saved = fragment.orNullText(
                Settings.System.getString(fragment.context.getContentResolver(), "current_sec_active_themepackage"));
        final String customThemes = fragment.orNullText(
                Settings.System.getString(fragment.context.getContentResolver(), "current_appicon_theme_package"));
        final String aodThemes = fragment.orNullText(
                Settings.System.getString(fragment.context.getContentResolver(), "current_sec_aod_theme_package"));
        final String wallThemes = fragment.orNullText(
                Settings.System.getString(fragment.context.getContentResolver(), "current_sec_wallpaper_theme_package"));
        // Builds one "label:value" line per theme kind, joined by newlines, with no trailing
        // newline.
        final String alertsThemes = fragment.context.getResources().getString(2131755343)
                + ":" + saved + "\n" +
                fragment.context.getResources().getString(2131755127)
                + ":" + customThemes + "\n" +
                fragment.context.getResources().getString(2131755373)
                + ":" + wallThemes + "\n" +
                fragment.context.getResources().getString(2131755059)
                + ":" + aodThemes;
        // Runs about 1 ms later on the click's thread. It overwrites the hint set below with the
        // full summary. A height of -2 is WRAP_CONTENT, and 21 is a pixel margin.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.n_2 params =
                        (RecyclerView.n_2) fragment.cardView.getLayoutParams();
                params.height = -2;
                params.bottomMargin = 21;
                fragment.cardView.setLayoutParams(params);
                fragment.cardView.setVisibility(View.VISIBLE);
                fragment.hintView.setText(alertsThemes);
                fragment.cardView.setAnimation(fragment.fadeInAnimation);
                fragment.saveEnabled = true;
            }
        }, 1);
        // Skipped when the value is the text "null". Either way, the runnable above replaces this
        // text shortly after.
        if (!saved.equals("null")) {
            fragment.hintView.setText(saved);
        }
    }
}
