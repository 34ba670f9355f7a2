package app.common;

import android.content.res.Configuration;

/** The language of a configuration's first locale. */
public class LocaleUtil {

    public static String getLanguage(Configuration configuration) {
        // Only the first locale in the configuration's list is used.
        return configuration.getLocales().get(0).getLanguage();
    }
}
