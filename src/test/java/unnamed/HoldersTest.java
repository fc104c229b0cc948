/*
 * Exercises several small ComponentWrapper holders and helpers: attaching a span filter to
 * spannable text, adapter lookup through a factory and through a size-bounded cache, a Jackson key
 * serializer that writes map keys as strings, a float forwarder and in-order item iteration. Each
 * test builds its own objects, so none depends on another.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoldersTest {
    @Test
    public void setsSpanFilterOnceWrapped() {
        final ComponentWrapper holder = new ComponentWrapper(2, null, new Counter(0));
        final SpannableString text = new SpannableString("hello world");
        final SpanOptions options = new SpanOptions();
        // The first call wraps the text in a SpannedText and attaches one SpanFilter from 0 to 5
        // carrying the given options; flags 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        assertTrue(holder.applySpanFilter(text, 0, 5, options));
        final SpannedText editable = (SpannedText) holder.getEditable();
        assertSame(text, editable.text);
        final SpanFilter[] spans = text.getSpans(0, text.length(), SpanFilter.class);
        assertEquals(1, spans.length);
        assertSame(options, spans[0].options);
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(33, text.getSpanFlags(spans[0]));

        final SpanOptions skip = new SpanOptions();
        // With bit 0x4 set in the options the call still returns true but adds no span, so the
        // count stays at 1.
        skip.flags = 0x4;
        assertTrue(holder.applySpanFilter(text, 6, 11, skip));
        assertEquals(1, text.getSpans(0, text.length(), SpanFilter.class).length);
        // Later text goes to the SpannedText already made.
        holder.applySpanFilter("other", 6, 11, options);
        assertSame(editable, holder.getEditable());
        assertEquals(2, text.getSpans(0, text.length(), SpanFilter.class).length);
    }

    @Test
    public void adaptsTypesAndCachesAdapters() {
        final Adapter adapter = new Adapter() { };
        final AdapterContext context = new AdapterContext() { };
        final List<Object> asked = new ArrayList<>();
        // The factory receives the requested type and then the wrapper's context, and its adapter
        // is returned unchanged.
        final AdapterFactory factory = (owner, type, given) -> {
            asked.add(type);
            asked.add(given);
            return adapter;
        };
        assertSame(adapter, new ComponentWrapper(3, factory, context).adaptType(String.class));
        assertEquals(List.of(String.class, context), asked);

        final ComponentWrapper cache = new ComponentWrapper(17);
        // The wrapper's target is a ResolverCache, and the test fills its BoundedMap directly with
        // CacheKey entries.
        final BoundedMap map = ((ResolverCache) cache.target).map;
        final CachedAdapter cached = new CachedAdapter() { };
        map.put(new CacheKey(adapter, false), cached);
        map.put(new CacheKey(String.class, false), cached);
        // Lookup by class finds only keys stored with false, so Long, stored with true, comes back
        // null.
        map.put(new CacheKey(Long.class, true), cached);
        assertSame(cached, cache.getCachedAdapter(adapter));
        assertSame(cached, cache.getCachedAdapterByClass(String.class));
        assertNull(cache.getCachedAdapterByClass(Long.class));
        // After 3 CacheKey entries and 4000 integer puts the map holds exactly 4000, so the
        // earlier keys were evicted and the adapter lookup misses.
        for (int i = 0; i < 4000; i++) {
            map.put(i, i);
        }
        assertEquals(4000, map.size());
        assertNull(cache.getCachedAdapter(adapter));
    }

    @Test
    public void serializesMapKeysAsStrings() throws Exception {
        // Registered for Object keys, the serializer writes each key as its string, giving
        // {"key":1}.
        final ObjectMapper mapper = new ObjectMapper().registerModule(
                new SimpleModule().addKeySerializer(Object.class, JsonKeySerializers.STRING_KEY_SERIALIZER));
        assertEquals("{\"key\":1}", mapper.writeValueAsString(Map.of("key", 1)));
    }

    @Test
    public void forwardsFloatsAndIteratesItemsInOrder() {
        final float[] got = new float[2];
        // FloatWrapper passes the parameter id and the value to its callback unchanged.
        new FloatWrapper((param, value) -> {
            got[0] = param;
            got[1] = value;
        }).setFloatValue(3, 0.5f);
        assertArrayEquals(new float[]{3, 0.5f}, got, 0);
        // forEach visits items in insertion order, here "b" before "a".
        final ItemSequence items = new ItemSequence(null);
        items.items.add("b");
        items.items.add("a");
        final List<Object> seen = new ArrayList<>();
        items.forEach(seen::add);
        assertEquals(List.of("b", "a"), seen);
    }
}
