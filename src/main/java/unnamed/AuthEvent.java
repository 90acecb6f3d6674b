/*
 * Event posted when the login is no longer valid; ApiRequest uses the no-arg constructor, so state
 * stays STATE_NONE.
 */
package unnamed;

public class AuthEvent {
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public int state;

    public AuthEvent(int state) {
        this.state = state;
    }

    public AuthEvent() {
    }
}
