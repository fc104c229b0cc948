package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that drops its eldest entry once it holds more than maxEntries.
 */
public final class BoundedMap extends LinkedHashMap<Object, Object> {
    public final int maxEntries;

    public BoundedMap(final int initialEntries, final int maxEntries) {
        super(initialEntries);
        this.maxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(final Map.Entry<Object, Object> eldest) {
        return size() > this.maxEntries;
    }
}
