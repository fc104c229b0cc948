package unnamed;

import android.content.Context;

import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class CustomAttributes {
    /** Puts the tag's attributeName against the value of its other attribute, such as customColorValue. */
    public static void parse(final Context context, final XmlPullParser parser, final Map<String, String> into) {
        String name = null;
        String value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if ("attributeName".equals(parser.getAttributeName(i))) {
                name = parser.getAttributeValue(i);
            } else {
                value = parser.getAttributeValue(i);
            }
        }
        into.put(name, value);
    }
}
