package unnamed;

public final class AddressParseException extends Exception {
    /** The type that the text failed to parse as. */
    public final Class<?> targetType;

    public AddressParseException(final Class<?> targetType) {
        this.targetType = targetType;
    }
}
