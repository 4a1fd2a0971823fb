package locale;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The language the user chose, kept in the "language_setting" preferences. An empty language
 * means the system's.
 */
public final class LocaleStore {

    public static Locale selectedLocale;

    public static Locale getAppLocale(Application application) {
        if (selectedLocale == null) {
            SharedPreferences prefs = application.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
            String language = prefs.getString("key_language", "");
            selectedLocale = language.isEmpty() ? LocaleUtils.systemLocale()
                    : new Locale(language, prefs.getString("key_country", ""));
        }
        return selectedLocale;
    }
}
