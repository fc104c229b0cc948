package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LanguageProvider {
    /** The default locales as an Accept-Language value, such as "en-US,fr-FR". */
    public static String getAcceptLanguage() {
        // LocaleList is API 24; the library runs from API 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().toLanguageTags()
                : Locale.getDefault().toLanguageTag();
    }
}
