/*
 * Checks two ComponentWrapper uses under Robolectric. Loading a SeekBar's drawable attributes
 * rebuilds its indeterminate animation with clipped, bitmap-shaded frames and its progress
 * drawable with the same layer ids. Building a Custom Tabs VIEW intent adds the default extras and
 * an Accept-Language header. A header already on the intent is kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.LocaleList;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Key under which the intent carries its bundle of HTTP headers.
     */
    private static final String HEADERS = "com.android.browser.headers";

    @Test
    public void roundsSeekBarDrawables() {
        final Context context = RuntimeEnvironment.getApplication();
        final SeekBar seekBar = new SeekBar(context);
        // The wrapper reads the two drawable attributes from this set and replaces the SeekBar's
        // drawables with converted copies.
        new ComponentWrapper(seekBar).loadAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.indeterminateDrawable, "@android:drawable/progress_indeterminate_horizontal")
                .addAttribute(android.R.attr.progressDrawable, "@android:drawable/progress_horizontal")
                .build(), 0);

        final AnimationDrawable original = (AnimationDrawable) context.getDrawable(
                android.R.drawable.progress_indeterminate_horizontal);
        final AnimationDrawable frames = (AnimationDrawable) seekBar.getIndeterminateDrawable();
        assertEquals(original.getNumberOfFrames(), frames.getNumberOfFrames());
        assertEquals(original.isOneShot(), frames.isOneShot());
        // Every rebuilt frame is a ClipDrawable at the full level 10000 around a ShapeDrawable
        // painted with a BitmapShader, and its duration matches the platform frame's.
        for (int i = 0; i < frames.getNumberOfFrames(); i++) {
            final ClipDrawable frame = (ClipDrawable) frames.getFrame(i);
            assertEquals(10000, frame.getLevel());
            assertEquals(original.getDuration(i), frames.getDuration(i));
            assertTrue(((ShapeDrawable) frame.getDrawable()).getPaint().getShader() instanceof BitmapShader);
        }

        final LayerDrawable layers = (LayerDrawable) seekBar.getProgressDrawable();
        final LayerDrawable given = (LayerDrawable) context.getDrawable(android.R.drawable.progress_horizontal);
        // Layer count and ids match the platform drawable, so lookups by layer id keep finding the
        // same parts.
        assertEquals(given.getNumberOfLayers(), layers.getNumberOfLayers());
        for (int i = 0; i < layers.getNumberOfLayers(); i++) {
            assertEquals(given.getId(i), layers.getId(i));
        }
    }

    @Test
    public void buildsCustomTabIntent() {
        final ComponentWrapper tab = new ComponentWrapper(7);
        final ComponentWrapper built = tab.buildCustomTabIntent();
        final Intent intent = (Intent) built.target;
        // The source wrapper's target is an Intent and its extra an ActivityOptions; the built
        // wrapper is of kind 8, with the intent as target and a Bundle as extra.
        assertEquals(8, built.kind);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The session key is present even though its binder is null.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        assertNull(intent.getExtras().getBinder("android.support.customtabs.extra.SESSION"));
        assertTrue(intent.getBooleanExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false));
        // Share state is written as 0; the -1 fallback shows the extra is really present.
        assertEquals(0, intent.getIntExtra("androidx.browser.customtabs.extra.SHARE_STATE", -1));
        // With no headers given, Accept-Language is taken from the default locale list.
        assertEquals(LocaleList.getDefault().toLanguageTags(),
                intent.getBundleExtra(HEADERS).getString("Accept-Language"));
        assertTrue(built.extra instanceof Bundle);
        // The options are built with share identity turned off.
        assertFalse(((ActivityOptions) tab.extra).isShareIdentityEnabled());

        final ComponentWrapper preset = new ComponentWrapper(7);
        final Bundle headers = new Bundle();
        headers.putString("Accept-Language", "de-DE");
        ((Intent) preset.target).putExtra(HEADERS, headers);
        // A headers bundle already on the intent keeps its own Accept-Language.
        assertEquals("de-DE", ((Intent) preset.buildCustomTabIntent().target).getBundleExtra(HEADERS)
                .getString("Accept-Language"));
    }
}
