/*
 * Checks under Robolectric how ComponentWrapper helpers around EditText views wait for a font held
 * in the process-wide FontRequestRegistry. Watchers register a callback while the request is
 * loading and receive the typeface once the registry is set to LOADED. The enabled attribute
 * removes and re-adds that callback. Key listeners and input connections are wrapped once, and
 * typeface results are delivered by posting to the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditTextTest {
    private final FontRequestRegistry registry = FontRequestRegistry.getInstance();

    @Before
    public void startLoading() {
        // The registry lives for the whole process: each test starts from a pending request.
        this.registry.setResult(FontRequestRegistry.LOADING, null);
        // Clearing callbacks drops watchers left over from earlier tests, so the counts below
        // start from zero.
        this.registry.callbacks.clear();
    }

    private static EditText editText() {
        return new EditText(RuntimeEnvironment.getApplication());
    }

    @Test
    public void watcherWaitsForTheFontAndSharesOneFactory() {
        final EditText first = editText();
        // The wrapper's extra is the view's FontRequestWatcher.
        final FontRequestWatcher watcher = (FontRequestWatcher) new ComponentWrapper(first, 9).extra;
        final TextWatcherFactory factory = TextWatcherFactory.instance;
        new ComponentWrapper(editText(), 9);
        // A second wrapper leaves TextWatcherFactory.instance unchanged, so one factory is made
        // and shared.
        assertSame(factory, TextWatcherFactory.instance);

        // Each watcher registers once while the font loads (the factory's setText already counts).
        first.setText("a");
        first.setText("b");
        // The count is 2, not 3: the second setText on the first view adds no further entry.
        assertEquals(2, this.registry.callbacks.size());
        assertTrue(this.registry.callbacks.contains(watcher.callback));
        // Setting LOADED with a typeface applies it to the registered watcher's view at once.
        this.registry.setResult(FontRequestRegistry.LOADED, Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, first.getTypeface());

        // A view wrapped after the font has loaded gets it on its first setText, with nothing left
        // to wait for.
        final EditText late = editText();
        new ComponentWrapper(late, 9);
        late.setText("c");
        assertSame(Typeface.MONOSPACE, late.getTypeface());
    }

    @Test
    public void enabledAttributeStopsAndRestartsTheWatcher() {
        final EditText view = editText();
        final ComponentWrapper helper = new ComponentWrapper(view, 3);
        // Here the extra is an EditTextDelegate, and the watcher sits one level down in its
        // owner's extra.
        final FontRequestWatcher watcher = (FontRequestWatcher) ((EditTextDelegate) helper.extra).owner.extra;
        view.setText("a");
        assertTrue(this.registry.callbacks.contains(watcher.callback));

        // enabled=false turns the watcher off and removes its callback, so the LOADED result that
        // follows does not reach this view.
        helper.loadAttributes(Robolectric.buildAttributeSet().addAttribute(android.R.attr.enabled, "false").build(), 0);
        assertFalse(watcher.enabled);
        assertFalse(this.registry.callbacks.contains(watcher.callback));
        this.registry.setResult(FontRequestRegistry.LOADED, Typeface.MONOSPACE);
        assertNotSame(Typeface.MONOSPACE, view.getTypeface());

        // An attribute set without enabled turns the watcher back on, and it applies the already
        // loaded typeface at once.
        helper.loadAttributes(Robolectric.buildAttributeSet().build(), 0);
        assertTrue(watcher.enabled);
        assertSame(Typeface.MONOSPACE, view.getTypeface());
    }

    @Test
    public void wrapsKeyListenersAndInputConnectionsOnce() {
        final EditText view = editText();
        final ComponentWrapper helper = new ComponentWrapper(view, 3);
        // A plain key listener gets wrapped; an already wrapped one is returned as is; a
        // DigitsKeyListener is left untouched; null is passed through.
        final KeyListener wrapped = helper.wrapKeyListener(TextKeyListener.getInstance());
        assertTrue(wrapped instanceof KeyListenerWrapper);
        assertSame(wrapped, helper.wrapKeyListener(wrapped));
        final DigitsKeyListener digits = DigitsKeyListener.getInstance("0123");
        assertSame(digits, helper.wrapKeyListener(digits));
        assertNull(helper.wrapKeyListener(null));

        // Input connections follow the same rule: a new one is wrapped and keeps the view, an
        // already wrapped one comes back as is, and null stays null.
        final InputConnectionWrapper connection =
                helper.onCreateInputConnection(new BaseInputConnection(view, true), new EditorInfo());
        assertSame(view, connection.editText);
        assertSame(connection, helper.onCreateInputConnection(connection, new EditorInfo()));
        assertNull(helper.onCreateInputConnection(null, new EditorInfo()));
    }

    @Test
    public void deliversTypefaceOnTheMainLooper() {
        final EditText watched = editText();
        new ComponentWrapper(watched, 9);
        watched.setText("a");
        final EditTextDelegate delegate = new EditTextDelegate(editText());
        final ComponentWrapper delivery = new ComponentWrapper(4, delegate, new TaskExecutor());

        // This wrapper only posts the result: right after the call the registry is still LOADING,
        // and idling the main looper is what applies it.
        delivery.onTypefaceRetrieved(new TypefaceResult(Typeface.SERIF, 0));
        assertEquals(FontRequestRegistry.LOADING, this.registry.getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FontRequestRegistry.LOADED, this.registry.getState());
        // The posted work sets the registry, which reaches the other watched view, and also sets
        // the delegate's own EditText.
        assertSame(Typeface.SERIF, watched.getTypeface());
        assertSame(Typeface.SERIF, ((EditText) delegate.owner.target).getTypeface());

        // A nonzero status, here 3 with a null typeface, moves the registry to FAILED.
        delivery.onTypefaceRetrieved(new TypefaceResult(null, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FontRequestRegistry.FAILED, this.registry.getState());
    }
}
