package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Reads and sets the locale of a Resources object.
 */
public final class LocaleUtils {

    public static Locale getLocale(Context context) {
        return fromConfiguration(context.getResources().getConfiguration());
    }

    public static Locale fromConfiguration(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    public static Locale systemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static void setLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // Makes the new locale the default one, for the text that is formatted from now on.
    public static void refresh(Context context) {
        Locale.setDefault(getLocale(context));
    }
}
