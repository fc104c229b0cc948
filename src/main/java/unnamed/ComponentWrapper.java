/*
 * Bundles many unrelated helpers behind one class: each constructor records a numeric kind and
 * fills the two untyped slots, target and extra, with the objects that kind needs. Every instance
 * method casts those slots to the types its matching constructor stored, so a method may only be
 * called on a wrapper built by that constructor. The roles include deriving a public key from a
 * private key, parsing a tunnel config from JSON, forwarding action-mode callbacks, preparing a
 * custom-tab Intent, managing EditText input and font state, rounding seek bar drawables, reading
 * constraint sets from XML and looking up cached adapters. Several methods fill extra lazily on
 * first use, and later calls reuse that first value.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import com.wireguard.android.backend.GoBackend;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ComponentWrapper implements ActionCallback, Holder, Delegating {
    /**
     * Main object for the current kind; its runtime type depends on which constructor ran, and
     * every method casts it without a type check.
     */
    public Object target;
    /**
     * Companion object for the current kind, such as a derived key, a watcher, an options object
     * or a position array; some methods create it on first use when it is null.
     */
    public Object extra;

    /**
     * Index order matters: loadAttributes reads entry 0 as the indeterminate drawable and entry 1
     * as the progress drawable.
     */
    public static final int[] INDETERMINATE_ATTRS = {android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable};

    /**
     * Set once by each constructor and read by the switches in the EditText constructor, the int
     * constructor and loadAttributes to choose how target and extra are built or used.
     */
    public final int kind;

    /**
     * Keeps the given key and stores the key derived from it on the base point.
     */
    public ComponentWrapper(final WgKey privateKey) {
        this.kind = 14;
        this.target = privateKey;
        // ladder works on this copy, so privateKey.bytes is never changed here.
        final byte[] unclamped = Arrays.copyOf(privateKey.bytes, privateKey.bytes.length);
        // FieldMath supplies the working buffers; release runs in the finally block whether or not
        // the computation or packing throws.
        final FieldMath fieldMath = new FieldMath();
        final int[] zero = fieldMath.zero;
        final int[] one = fieldMath.one;
        final int[] x = fieldMath.x;
        final int[] base = fieldMath.base;

        try {
            Arrays.fill(base, 0);
            // base is one limb of 9 with all other limbs zero. That is the base point value the
            // derivation starts from.
            base[0] = 9;
            Arrays.fill(x, 0);
            x[0] = 1;
            Arrays.fill(zero, 0);
            // The scratch buffer starts as a copy of base, so it must be filled after base is set.
            System.arraycopy(base, 0, fieldMath.scratch, 0, base.length);

            Arrays.fill(one, 0);
            one[0] = 1;

            // Runs on the buffers set up above; the packing loop reads x only after invert and
            // multiply have also run.
            fieldMath.ladder(unclamped);
            fieldMath.invert(one, zero);
            fieldMath.multiply(x, x, one);

            /* Pack the 26-bit limbs into 32 bytes. */
            final byte[] publicKey = new byte[32];
            // Byte i takes bits 8i to 8i+7 of the number held as 26-bit limbs: cur is the limb
            // index and pos the bit offset inside it. For i=0, pos=0 and cur=0, so the byte is the
            // low 8 bits of x[0]; for i=3, bit 24 gives pos=24 and cur=0, so the byte joins the
            // top 2 bits of x[0] with x[1] shifted left by 2.
            for (int i = 0; i < 32; ++i) {
                int pos = (i * 8) % 26, cur = (i * 8) / 26;
                // pos <= 18 means all 8 bits lie inside limb cur, since 18 + 8 = 26; the byte cast
                // keeps only the low 8 bits of the shifted limb.
                if (pos <= 18)
                    publicKey[i] = (byte) (x[cur] >> pos);
                else
                    publicKey[i] = (byte) ((x[cur] >> pos) | (x[cur + 1] << (26 - pos)));
            }
            // extra is set only after packing finishes, so if anything above throws, extra stays
            // null.
            this.extra = new WgKey(publicKey);
        } finally {
            fieldMath.release();
        }
    }

    /**
     * Leaves target and extra null; the boolean is never read and only keeps this signature apart
     * from the single-int constructor.
     */
    public ComponentWrapper(final int kind, final boolean ignored) {
        this.kind = kind;
    }

    public ComponentWrapper(final Context context) {
        this.kind = 19;
        // getApplicationContext hands the backend the long-lived application context whatever kind
        // of context the caller passes.
        this.target = new GoBackend(context.getApplicationContext());
        this.extra = new Counter(27);
    }

    /**
     * Stores both slots as given with no checks; buildCustomTabIntent uses it for its kind 8
     * result.
     */
    public ComponentWrapper(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Kind 0 selects the seek bar branch of loadAttributes; extra stays null until roundDrawable
     * records the first bitmap it meets.
     */
    public ComponentWrapper(final AbsSeekBar seekBar) {
        kind = 0;
        this.target = seekBar;
    }

    /**
     * Kind 9 attaches a FontRequestWatcher and the shared editable factory; any other kind creates
     * the EditTextDelegate that onCreateInputConnection and setEnabledState later read from extra.
     */
    public ComponentWrapper(final EditText et, final int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 9:
                this.target = et;
                // The watcher is kept in extra and also registered on the EditText, so
                // setEnabledState can later reach it through an EditTextDelegate whose owner is
                // this wrapper.
                this.extra = new FontRequestWatcher(et);
                et.addTextChangedListener((FontRequestWatcher) this.extra);
                // Double-checked locking: the unlocked test skips the lock once the shared factory
                // exists, and the test inside the lock stops two threads that both saw null from
                // each creating one.
                if (TextWatcherFactory.instance == null) {
                    synchronized (TextWatcherFactory.LOCK) {
                        if (TextWatcherFactory.instance == null) {
                            final TextWatcherFactory factory = new TextWatcherFactory();
                            try {
                                // Passing false to Class.forName loads the class without running
                                // its static initialisers.
                                TextWatcherFactory.watcherClass = Class.forName(
                                        "android.text.DynamicLayout$ChangeWatcher", false,
                                        TextWatcherFactory.class.getClassLoader());
                            } catch (Throwable ignored) {
                                // the watcher class stays unset when it cannot be loaded
                            }
                            // The factory is published only after the class lookup has been tried,
                            // whether or not it succeeded.
                            TextWatcherFactory.instance = factory;
                        }
                    }
                }
                // Every EditText reaching this branch gets the same shared factory instance.
                et.setEditableFactory(TextWatcherFactory.instance);
                break;
            default:
                this.target = et;
                this.extra = new EditTextDelegate(et);
                break;
        }
    }

    /**
     * Kinds 7, 17 and 18 get dedicated containers; any other value, including the 5 used by
     * parseConfig, gets an empty ArrayList and a null extra.
     */
    public ComponentWrapper(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                // buildCustomTabIntent requires this Intent in target.
                this.target = new Intent(Intent.ACTION_VIEW);
                break;
            case 18:
                this.target = new ConcurrentHashMap();
                this.extra = new ReferenceQueue();
                break;
            case 17:
                // getCachedAdapter and getCachedAdapterByClass read this cache's map.
                this.target = new ResolverCache(64, 4000);
                this.extra = new AtomicReference();
                break;
            default:
                this.target = new ArrayList();
                break;
        }
    }

    /**
     * buildMethodName runs before withPrefix, so any effect the first call has on the holder is
     * visible to the second.
     */
    public ComponentWrapper(final NameSource holder) {
        this.kind = 13;
        this.target = holder.buildMethodName();
        this.extra = holder.withPrefix();
    }

    /**
     * The action-mode methods forward to the callback in target and use the delegate in extra for
     * window, insets and animation state.
     */
    public ComponentWrapper(final DelegateHost delegate, final ActionCallback callback) {
        this.kind = 1;
        this.extra = delegate;
        this.target = callback;
    }

    /**
     * Copies the lists into parallel arrays: colour st goes to target[st] and its position to
     * extra[st]. The length comes from stepColors alone, so stepPositions needs at least as many
     * entries or get throws IndexOutOfBoundsException, and a null element fails on unboxing.
     */
    public ComponentWrapper(final ArrayList<Integer> stepColors, ArrayList<Float> stepPositions) {
        this.kind = 11;
        int len = stepColors.size();
        this.target = new int[len];
        this.extra = new float[len];
        for (int st = 0; st < len; st++) {
            ((int[]) this.target)[st] = stepColors.get(st);
            ((float[]) this.extra)[st] = stepPositions.get(st);
        }
    }

    /**
     * Two stops: startColor at position 0 and endColor at 1.
     */
    public ComponentWrapper(final int startColor, final int endColor) {
        this.kind = 11;
        this.target = new int[]{startColor, endColor};
        this.extra = new float[]{0, 1};
    }

    /**
     * Three stops, with the centre colour exactly halfway at 0.5.
     */
    public ComponentWrapper(final int startColor, final int centerColor, final int endColor) {
        this.kind = 11;
        this.target = new int[]{startColor, centerColor, endColor};
        this.extra = new float[]{0, 0.5f, 1};
    }

    /**
     * Builds a TunnelConfig holding one interface and one peer. Missing required keys throw
     * JSONException from getString or getInt, and any key, address or number that fails to parse
     * is wrapped in ConfigParseException, so callers see one exception type for bad values.
     */
    public static TunnelConfig parseConfig(final JSONObject json) throws JSONException, ConfigParseException {
        final InterfaceBuilder interfaceBuilder = new InterfaceBuilder();
        final String privateKey = json.getString("privateKey");
        try {
            // Building the wrapper here runs the key-deriving constructor, so the public key is
            // computed during parsing.
            interfaceBuilder.keyPair = new ComponentWrapper(WgKey.fromBase64(privateKey));
        } catch (final KeyDecodeException e) {
            throw new ConfigParseException(e);
        }
        final String address = json.getString("address");
        try {
            // The address string may hold several entries separated by what Delimiters.PATTERN
            // matches; each is parsed alone and the first bad one aborts the whole parse.
            for (final String addr : Delimiters.PATTERN.split(address)) {
                interfaceBuilder.addresses.add(AllowedIp.parse(addr));
            }
        } catch (final AddressParseException e) {
            throw new ConfigParseException(e);
        }
        // dns is an optional JSON array, joined into one string by joinJsonArray and split again
        // with the same delimiter pattern.
        final String dns = joinJsonArray(json, "dns");
        try {
            for (final String addr : Delimiters.PATTERN.split(dns)) {
                try {
                    interfaceBuilder.dnsServers.add(HostResolver.resolve(addr));
                } catch (final AddressParseException e) {
                    // An entry that fails as an address but matches the hostname pattern is kept
                    // as a search domain; any other failure is rethrown and wrapped by the outer
                    // catch.
                    if (e.targetType == InetAddress.class && HostResolver.HOSTNAME_PATTERN.matcher(addr).matches())
                        interfaceBuilder.dnsSearchDomains.add(addr);
                    else
                        throw e;
                }
            }
        } catch (final AddressParseException e) {
            throw new ConfigParseException(e);
        }
        final String mtu = String.valueOf(json.getInt("mtu"));
        try {
            final int mtuVal = Integer.parseInt(mtu);
            // Negative values are rejected and 0 means no explicit MTU: 1420 becomes
            // Optional.of(1420), while 0 becomes an empty Optional.
            if (mtuVal < 0) {
                throw new ConfigParseException(null);
            }
            interfaceBuilder.mtu = mtuVal == 0 ? Optional.empty() : Optional.of(mtuVal);
        } catch (final NumberFormatException e) {
            throw new ConfigParseException(e);
        }
        if (interfaceBuilder.keyPair == null) {
            throw new ConfigParseException(null);
        }
        // Rejects a config whose included and excluded item lists are both non-empty; either one
        // alone, or neither, is accepted.
        if (!interfaceBuilder.includedItems.isEmpty() && !interfaceBuilder.excludedItems.isEmpty()) {
            throw new ConfigParseException(null);
        }
        final TunnelInterface iface = new TunnelInterface(interfaceBuilder);
        final PeerBuilder peerBuilder = new PeerBuilder();
        final String peerPublicKey = json.getString("peerPublicKey");
        try {
            peerBuilder.publicKey = WgKey.fromBase64(peerPublicKey);
        } catch (final KeyDecodeException e) {
            throw new ConfigParseException(e);
        }
        final String endpoint = json.getString("endpoint");
        try {
            // Only one endpoint is read, and a parse failure is wrapped like the other fields.
            peerBuilder.endpoint = Optional.of(Endpoint.parse(endpoint));
        } catch (final AddressParseException e) {
            throw new ConfigParseException(e);
        }
        final String allowedIps = joinJsonArray(json, "allowedIps");
        try {
            for (final String addr : Delimiters.PATTERN.split(allowedIps)) {
                peerBuilder.allowedIps.add(AllowedIp.parse(addr));
            }
        } catch (final AddressParseException e) {
            throw new ConfigParseException(e);
        }
        // The peer port comes from this constant, not from json; with 25 the range check passes
        // and port becomes Optional.of(25).
        final String port = "25";
        try {
            final int portVal = Integer.parseInt(port);
            if (portVal < 0 || portVal > 65535) {
                throw new ConfigParseException(null);
            }
            peerBuilder.port = portVal == 0 ? Optional.empty() : Optional.of(portVal);
        } catch (final NumberFormatException e) {
            throw new ConfigParseException(e);
        }
        if (peerBuilder.publicKey == null) {
            throw new ConfigParseException(null);
        }
        final TunnelPeer peer = new TunnelPeer(peerBuilder);

        // Kind 5 gets the default ArrayList target, which receives the single peer, while extra
        // carries the interface for TunnelConfig.
        final ComponentWrapper allHolder = new ComponentWrapper(5);
        allHolder.extra = iface;
        ((ArrayList) allHolder.target).add(peer);
        if (allHolder.extra != null) {
            return new TunnelConfig(allHolder);
        }
        Logger.error("An [Interface] section is required");
        return null;
    }

    /**
     * optJSONArray returns null when the key is missing or not an array, so an absent optional
     * list gives an empty string instead of a JSONException.
     */
    public static String joinJsonArray(final JSONObject json, final String key) {
        final JSONArray arr = json.optJSONArray(key);
        if (arr == null) {
            return "";
        }
        final int length = arr.length();
        // Maps each index in the range built from 0 and length - 1 through JsonArrayMapper and
        // joins the results; parseConfig splits the joined text with Delimiters.PATTERN, so the
        // two must agree for entries to come back one by one.
        return Strings.join(new IterableIntRange(0, length - 1, 1),
                new JsonArrayMapper(1, arr), 30);
    }

    @Override
    public Adapter adaptType(final Type type) {
        // Needs the AdapterFactory in target and the AdapterContext in extra; null is passed as
        // createAdapter's first argument.
        return ((AdapterFactory) this.target).createAdapter(null, type, (AdapterContext) this.extra);
    }

    @Override
    public Object getEditable() {
        // Null until applySpanFilter first runs and creates the spanned text.
        return (SpannedText) this.target;
    }

    @Override
    public boolean onMenuItemClicked(final ActionModeHandle mode, final MenuItem item) {
        return ((ActionCallback) this.target).onMenuItemClicked(mode, item);
    }

    @Override
    public boolean onPrepareActionMode(ActionModeHandle mode, Menu menu) {
        // Insets are re-requested on the decor content before the wrapped callback prepares the
        // menu.
        InsetsHelper.requestApplyInsets(((DelegateHost) this.extra).decorContent);
        return ((ActionCallback) this.target).onPrepareActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionModeHandle mode) {
        ((ActionCallback) this.target).onDestroyActionMode(mode);

        // The wrapped callback has already been told; the host cleanup below then cancels a
        // pending show, fades out the action mode view and clears actionMode.
        final DelegateHost delegate = (DelegateHost) this.extra;
        if (delegate.pendingShow != null) {
            final View view = delegate.window.getDecorView();
            // Removing showRunnable stops a queued show from running after the mode has ended.
            view.removeCallbacks(delegate.showRunnable);
        }
        if (delegate.actionModeView != null) {
            // A running fade is cancelled first so only the new fade-out drives the view's alpha.
            if (delegate.fadeAnimation != null)
                delegate.fadeAnimation.cancel();
            ViewAnimator animation = ViewAnimations.animate(delegate.actionModeView);
            animation.setAlpha(0.0f);
            delegate.fadeAnimation = animation;
            animation.setListener(new AnimatorListener(2, this));
        }
        // The host's callback gets the old mode before actionMode is cleared, so it still receives
        // the finished mode object.
        delegate.callback.onSupportActionModeFinished(delegate.actionMode);
        delegate.actionMode = null;
        InsetsHelper.requestApplyInsets(delegate.decorContent);

        delegate.updateAfterActionMode();
    }

    @Override
    public boolean onCreateActionMode(ActionModeHandle mode, ActionMenu menu) {
        return ((ActionCallback) this.target).onCreateActionMode(mode, menu);
    }

    /**
     * Changes the Intent in target in place and returns a new kind 8 wrapper sharing that same
     * Intent, with the options bundle or null in extra.
     */
    public ComponentWrapper buildCustomTabIntent() {
        Intent intent = (Intent) this.target;
        // A session extra is added only when absent, so one set earlier is kept; the null binder
        // still marks the key as present.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        String acceptLanguage = LanguageProvider.getAcceptLanguage();
        // The Accept-Language header is added only when a language is available and the headers
        // bundle lacks one, so a header set by the caller wins.
        if (!TextUtils.isEmpty(acceptLanguage)) {
            Bundle headers = intent.hasExtra("com.android.browser.headers") ?
                    intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", acceptLanguage);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }
        // On UPSIDE_DOWN_CAKE and later the options object is created once and kept in extra, so
        // repeated calls reuse it; on older versions extra is left as it was and may stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (this.extra == null) {
                this.extra = ActivityOptionsFactory.create();
            }
            ActivityOptionsHelper.setShareIdentity((ActivityOptions) this.extra, false);
        }
        final ActivityOptions activityOptions = (ActivityOptions) this.extra;
        // toBundle is called only when options exist; otherwise the result carries null in extra.
        return new ComponentWrapper(8, intent, activityOptions != null ? activityOptions.toBundle() : null);
    }

    /**
     * NumberKeyListener instances are returned untouched, an existing KeyListenerWrapper is not
     * wrapped a second time, and null stays null; anything else gets one new wrapper.
     */
    public KeyListener wrapKeyListener(KeyListener delegate) {
        if (delegate instanceof NumberKeyListener) {
            return delegate;
        }
        if (delegate instanceof KeyListenerWrapper) {
            return delegate;
        }
        if (delegate == null) {
            return null;
        }
        return new KeyListenerWrapper(delegate);
    }

    /**
     * Kind 0 reads drawables from the seek bar's style; every other kind treats target as an
     * EditText and reads one boolean attribute that sets the enabled state.
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        final AbsSeekBar parent;
        switch (this.kind) {
            case 0:
                parent = (AbsSeekBar) this.target;
                StyledAttributes attrsArray = StyledAttributes.obtain(parent.getContext(), attrs,
                        INDETERMINATE_ATTRS, defStyleAttr);
                Drawable drawable = attrsArray.getDrawable(0);
                if (drawable != null) {
                    // An animated indeterminate drawable is rebuilt frame by frame, each frame
                    // rounded and clipped, keeping the one-shot flag and every frame's duration;
                    // other drawables are set unchanged.
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable animation = (AnimationDrawable) drawable;
                        int frameCount = animation.getNumberOfFrames();
                        drawable = new AnimationDrawable();
                        ((AnimationDrawable) drawable).setOneShot(animation.isOneShot());
                        for (int i = 0; i < frameCount; i++) {
                            Drawable frame = this.roundDrawable(animation.getFrame(i), true);
                            // 10000 is the top of the Drawable level range, so a clip drawable at
                            // that level shows its whole frame rather than none of it.
                            frame.setLevel(10000);
                            ((AnimationDrawable) drawable).addFrame(frame, animation.getDuration(i));
                        }
                        drawable.setLevel(10000);
                    }
                    parent.setIndeterminateDrawable(drawable);
                }
                drawable = attrsArray.getDrawable(1);
                if (drawable != null) {
                    // The progress drawable goes through roundDrawable with progress false; inside
                    // a layer list each layer's id decides clipping instead.
                    parent.setProgressDrawable(this.roundDrawable(drawable, false));
                }
                attrsArray.recycle();
                break;
            default:
                final EditText view = (EditText) this.target;
                final Context context = view.getContext();
                // Reads index 14 of Styleables.ATTRS; when that attribute is absent, enabled
                // defaults to true.
                final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.ATTRS, defStyleAttr, 0);
                final boolean enabled;
                try {
                    if (a.hasValue(14)) {
                        enabled = a.getBoolean(14, true);
                    } else {
                        enabled = true;
                    }
                } finally {
                    // Recycled in finally so the TypedArray is returned even if reading throws;
                    // only the extracted boolean is used afterwards.
                    a.recycle();
                }
                this.setEnabledState(enabled);
        }
    }

    /**
     * Returns null for a null connection, passes through one that is already an
     * InputConnectionWrapper, and otherwise wraps it bound to the owner's EditText; extra must be
     * the EditTextDelegate from the EditText constructor's default branch.
     */
    public InputConnectionWrapper onCreateInputConnection(InputConnection ic, EditorInfo outAttrs) {
        final EditTextDelegate delegate = (EditTextDelegate) this.extra;
        final InputConnection connection;
        if (ic == null) {
            connection = null;
        } else {
            final ComponentWrapper owner = delegate.owner;
            connection = !(ic instanceof InputConnectionWrapper) ?
                    new InputConnectionWrapper(outAttrs, ic, (EditText) owner.target) :
                    ic;
        }
        return (InputConnectionWrapper) connection;
    }

    /**
     * Status 0 counts as success and schedules the typeface on the executor in extra; any other
     * status schedules a failure runnable carrying that code.
     */
    public void onTypefaceRetrieved(final TypefaceResult typefaceResult) {
        TaskExecutor executor = (TaskExecutor) this.extra;
        EditTextDelegate delegate = (EditTextDelegate) this.target;
        final int resultCode = typefaceResult.status;
        if (resultCode == 0) {
            Typeface typeface = typefaceResult.typeface;
            executor.execute(new TypefaceRunnable(4, delegate, typeface));
        } else {
            executor.execute(new FailureRunnable(delegate, resultCode));
        }
    }

    /**
     * Reads the first id attribute of the current tag, then walks the parser forward gathering
     * Constraint, Barrier and Guideline entries into one builder, stored in the SparseArray in
     * extra under that id; without an id attribute nothing is parsed or stored.
     */
    public void parseConstraintStates(final Context context, final XmlResourceParser parser) {
        final ConstraintSetBuilder builder = new ConstraintSetBuilder();
        final int n = parser.getAttributeCount();
        for (int i = 0; i < n; i++) {
            final String attrName = parser.getAttributeName(i);
            if ("id".equals(attrName)) {
                final String attrValue = parser.getAttributeValue(i);
                int id = -1;
                // A value with a slash is looked up by the resource name after the slash;
                // otherwise the text after the first character is parsed as a number, so x42 gives
                // 42, and non-digit text there throws NumberFormatException.
                if (attrValue.contains("/")) {
                    final int slashIndex = attrValue.indexOf('/');
                    final String resourceName = attrValue.substring(slashIndex + 1);
                    id = context.getResources().getIdentifier(
                            resourceName, "id", context.getPackageName());
                }
                if (id == -1) {
                    if (attrValue.length() > 1) {
                        id = Integer.parseInt(attrValue.substring(1));
                    } else {
                        // A one-character value only logs; id stays -1 and the builder is still
                        // stored under -1.
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }

                try {
                    // Parsing starts from the parser's current event, so the caller must leave the
                    // parser where the set begins.
                    int eventType = parser.getEventType();
                    ConstraintHolder constraint = null;
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                final String tagName = parser.getName();
                                switch (tagName) {
                                    // Constraint, Barrier and Guideline each open a new entry; the
                                    // child tags below add to whichever entry is open and throw
                                    // when none is.
                                    case "Constraint":
                                        constraint = ConstraintSetBuilder.createConstraint(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Barrier":
                                        constraint = ConstraintSetBuilder.createConstraint(context, Xml.asAttributeSet(parser));
                                        // Barrier and Guideline differ from Constraint only in the
                                        // flag set on the new entry's layout.
                                        constraint.layout.barrierDirection = 1;
                                        break;
                                    case "Guideline":
                                        constraint = ConstraintSetBuilder.createConstraint(context, Xml.asAttributeSet(parser));
                                        constraint.layout.guideline = true;
                                        break;
                                    case "Transform":
                                        if (constraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        constraint.transform.load(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "CustomAttribute":
                                        if (constraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        CustomAttributes.parse(context, parser, constraint.customAttributes);
                                        break;
                                    case "Motion":
                                        if (constraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        constraint.motion.load(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Layout":
                                        if (constraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        constraint.layout.load(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "PropertySet":
                                        if (constraint == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        constraint.propertySet.load(context, Xml.asAttributeSet(parser));
                                        break;
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                final String endTagName = parser.getName();
                                // The end of ConstraintSet stores the builder and returns without
                                // reading further.
                                if ("ConstraintSet".equals(endTagName)) {
                                    ((SparseArray) this.extra).put(id, builder);
                                    return;
                                }
                                // Closing an entry stores it under its own id and clears it, so a
                                // later child tag outside any entry throws; Constraint is matched
                                // ignoring case, Barrier and Guideline exactly.
                                if (endTagName.equalsIgnoreCase("Constraint") || "Barrier".equals(endTagName) || "Guideline".equals(endTagName)) {
                                    builder.constraints.put(constraint.id, constraint);
                                    constraint = null;
                                    break;
                                }
                                break;
                        }
                        eventType = parser.next();
                    }
                } catch (XmlPullParserException e) {
                    // Parse errors are only printed; the loop ends and the builder gathered so far
                    // is stored below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((SparseArray) this.extra).put(id, builder);
                // Returns after the first id attribute, so later attributes are never read.
                return;
            }
        }
    }

    @Override
    public boolean applySpanFilter(CharSequence charSequence, int start, int end, SpanOptions options) {
        // Bit 0x4 set returns true with no span added; in every other case the method also returns
        // true.
        final int flags = options.flags;
        if ((flags & 0x4) > 0) {
            return true;
        }
        // The first call wraps charSequence, directly when it is Spannable or as a SpannableString
        // copy, and every later call adds spans to that same text whatever sequence it is given.
        if ((SpannedText) this.target == null) {
            this.target = new SpannedText(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((Counter) this.extra).getClass();
        // The cast and getClass call above throw when extra is null or not a Counter, before this
        // span is created.
        final SpanFilter span = new SpanFilter(options);
        ((SpannedText) this.target).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Reaches the FontRequestWatcher through the EditTextDelegate in extra and its owner's extra,
     * so the owner must have been built by the kind 9 EditText constructor; an unchanged state
     * returns at once.
     */
    public void setEnabledState(final boolean enabled) {
        final FontRequestWatcher watcher =
                (FontRequestWatcher) ((EditTextDelegate) this.extra).owner.extra;
        if (watcher.enabled == enabled)
            return;
        // A registered callback is removed from the shared registry under its write lock on both
        // enabling and disabling; enabling then reapplies the registry's current state to the
        // view.
        if (watcher.callback != null) {
            final FontRequestRegistry registry = FontRequestRegistry.getInstance();
            final FontCallback initCallback = watcher.callback;
            Checks.checkNotNull("initCallback cannot be null", initCallback);
            registry.lock.writeLock().lock();
            try {
                registry.callbacks.remove(initCallback);
            } finally {
                registry.lock.writeLock().unlock();
            }
        }
        watcher.enabled = enabled;
        if (enabled) {
            FontRequestWatcher.apply(watcher.view, FontRequestRegistry.getInstance().getState());
        }
    }

    /**
     * Recursively rebuilds a drawable: layer lists are copied layer by layer, bitmaps become
     * rounded shapes, and anything else is returned unchanged.
     */
    public Drawable roundDrawable(Drawable drawable, boolean progress) {
        Drawable layer;
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layered = (LayerDrawable) drawable;
            int layerCount = layered.getNumberOfLayers();
            Drawable[] children = new Drawable[layerCount];
            for (int i = 0; i < layerCount; i++) {
                int id = layered.getId(i);
                Drawable child = layered.getDrawable(i);
                // Inside a layer list the progress argument is ignored; only layers whose id is
                // progress or secondaryProgress are clipped.
                boolean round = id == android.R.id.progress
                        || id == android.R.id.secondaryProgress;
                children[i] = roundDrawable(child, round);
            }
            layer = new LayerDrawable(children);
            // A new LayerDrawable starts with default layer settings, so id, gravity, size and
            // every inset are copied back from the source layer at the same index.
            for (int i = 0; i < layerCount; i++) {
                LayerDrawable rebuilt = (LayerDrawable) layer;
                rebuilt.setId(i, layered.getId(i));
                rebuilt.setLayerGravity(i, layered.getLayerGravity(i));
                rebuilt.setLayerWidth(i, layered.getLayerWidth(i));
                rebuilt.setLayerHeight(i, layered.getLayerHeight(i));
                rebuilt.setLayerInsetLeft(i, layered.getLayerInsetLeft(i));
                rebuilt.setLayerInsetRight(i, layered.getLayerInsetRight(i));
                rebuilt.setLayerInsetTop(i, layered.getLayerInsetTop(i));
                rebuilt.setLayerInsetBottom(i, layered.getLayerInsetBottom(i));
                rebuilt.setLayerInsetStart(i, layered.getLayerInsetStart(i));
                rebuilt.setLayerInsetEnd(i, layered.getLayerInsetEnd(i));
            }
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap met is kept in extra; later bitmaps do not replace it.
            if (this.extra == null) {
                this.extra = bitmap;
            }
            // Eight values give x and y radii for the four corners, 5 pixels each here.
            float[] outerRadii = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
            RoundRectShape rr = new RoundRectShape(outerRadii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
            // REPEAT tiles the bitmap across the width while CLAMP extends its edge pixels
            // vertically, so a short image fills a wider bar.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(shader);
            // The colour filter is copied so a tint on the original bitmap still applies to the
            // shape.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            if (progress) {
                // Clipping horizontally from the left makes the level set how much width shows:
                // level 5000 shows the left half.
                layer = new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            } else {
                layer = shapeDrawable;
            }
        } else {
            layer = drawable;
        }
        return layer;
    }

    /**
     * Synchronized on this wrapper; the key is built with false as its second argument, and target
     * must hold the ResolverCache created for kind 17.
     */
    public CachedAdapter getCachedAdapter(final Adapter type) {
        synchronized (this) {
            final ResolverCache cache = (ResolverCache) this.target;
            return (CachedAdapter) cache.map.get(new CacheKey(type, false));
        }
    }

    /**
     * Same lookup, keyed by a Class instead of an Adapter.
     */
    public CachedAdapter getCachedAdapterByClass(final Class clazz) {
        synchronized (this) {
            final ResolverCache cache = (ResolverCache) this.target;
            return (CachedAdapter) cache.map.get(new CacheKey(clazz, false));
        }
    }
}
