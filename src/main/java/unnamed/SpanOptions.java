package unnamed;

public final class SpanOptions {
    /** 0x4: set no span. */
    public int flags;
}
