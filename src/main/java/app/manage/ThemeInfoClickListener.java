package app.manage;

import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeInfoClickListener implements View.OnClickListener {
    public final MainAdapter adapter;

    public ThemeInfoClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        adapter.fadeInAnimation = AnimationUtils.loadAnimation(adapter.context, 2130772009);
        adapter.fadeOutAnimation = AnimationUtils.loadAnimation(adapter.context, 2130772010);
        final String themePackage = adapter.orNullText(
                Settings.System.getString(adapter.context.getContentResolver(), "current_sec_active_themepackage"));
        final String iconThemePackage = adapter.orNullText(
                Settings.System.getString(adapter.context.getContentResolver(), "current_appicon_theme_package"));
        final String aodThemePackage = adapter.orNullText(
                Settings.System.getString(adapter.context.getContentResolver(), "current_sec_aod_theme_package"));
        final String wallpaperThemePackage = adapter.orNullText(
                Settings.System.getString(adapter.context.getContentResolver(), "current_sec_wallpaper_theme_package"));
        // Builds one "label:value" line per theme kind, joined by newlines, with no trailing
        // newline.
        final String summary = adapter.context.getResources().getString(2131755343)
                + ":" + themePackage + "\n" +
                adapter.context.getResources().getString(2131755127)
                + ":" + iconThemePackage + "\n" +
                adapter.context.getResources().getString(2131755373)
                + ":" + wallpaperThemePackage + "\n" +
                adapter.context.getResources().getString(2131755059)
                + ":" + aodThemePackage;
        // Runs about 1 ms later on the click's thread. It overwrites the hint set below with the
        // full summary. The height wraps the content, and 21 is a pixel margin.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) adapter.cardView.getLayoutParams();
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.bottomMargin = 21;
                adapter.cardView.setLayoutParams(params);
                adapter.cardView.setVisibility(View.VISIBLE);
                adapter.hintView.setText(summary);
                adapter.cardView.setAnimation(adapter.fadeInAnimation);
                adapter.saveEnabled = true;
            }
        }, 1);
        // Skipped when the value is the text "null". Either way, the runnable above replaces this
        // text shortly after.
        if (!themePackage.equals("null")) {
            adapter.hintView.setText(themePackage);
        }
    }
}
