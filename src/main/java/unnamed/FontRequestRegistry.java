package unnamed;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The one state of the font request for the whole process, and who waits for it to change.
 */
public final class FontRequestRegistry {
    public static final int LOADING = 0;
    public static final int LOADED = 1;
    public static final int FAILED = 2;

    private static final FontRequestRegistry INSTANCE = new FontRequestRegistry();

    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final List<FontCallback> callbacks = new ArrayList<>();
    public Typeface typeface;
    private int state = LOADING;

    public static FontRequestRegistry getInstance() {
        return INSTANCE;
    }

    public int getState() {
        this.lock.readLock().lock();
        try {
            return this.state;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    /** Callbacks run outside the lock, on a copy, so that one may remove itself. */
    public void setResult(final int state, final Typeface typeface) {
        final List<FontCallback> toCall;
        this.lock.writeLock().lock();
        try {
            this.state = state;
            this.typeface = typeface;
            toCall = new ArrayList<>(this.callbacks);
        } finally {
            this.lock.writeLock().unlock();
        }
        for (final FontCallback callback : toCall) {
            callback.onStateChanged(state);
        }
    }
}
