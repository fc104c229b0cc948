/*
 * When run, moves the process-wide font registry to FAILED with a null typeface, which calls every
 * callback registered at that moment. It then logs the given status as an error.
 */
package unnamed;

/**
 * Records that the font request failed.
 */
public final class FailureRunnable implements Runnable {
    public final EditTextDelegate delegate;
    public final int status;

    public FailureRunnable(final EditTextDelegate delegate, final int status) {
        this.delegate = delegate;
        this.status = status;
    }

    @Override
    public void run() {
        FontRequestRegistry.getInstance().setResult(FontRequestRegistry.FAILED, null);
        Logger.error("Font request failed with status " + this.status);
    }
}
