package unnamed;

import java.util.function.Function;

import org.json.JSONArray;

/**
 * Maps an index to the string of that element of the array.
 */
public final class JsonArrayMapper implements Function<Integer, String> {
    public final int kind;
    public final JSONArray array;

    public JsonArrayMapper(final int kind, final JSONArray array) {
        this.kind = kind;
        this.array = array;
    }

    @Override
    public String apply(final Integer index) {
        return this.array.optString(index);
    }
}
