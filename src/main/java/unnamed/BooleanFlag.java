/*
 * Holds a boolean that is fixed at construction and can be read through isEnabled; there is no
 * setter.
 */
package unnamed;

public class BooleanFlag {
    private boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean isEnabled(){
        return enabled;
    }
}
