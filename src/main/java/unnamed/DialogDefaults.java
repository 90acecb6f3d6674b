package unnamed;

/**
 * Values the dialog factory starts its parameters with.
 */
public final class DialogDefaults {

    /**
     * Text of a button the caller names none for: empty, which hides the button.
     */
    public static final String DEFAULT_TEXT = "";

    private DialogDefaults() {}
}
