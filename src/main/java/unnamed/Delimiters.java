package unnamed;

import java.util.regex.Pattern;

public final class Delimiters {
    /** Splits a list on commas, with any whitespace around them. */
    public static final Pattern PATTERN = Pattern.compile("\\s*,\\s*");
}
