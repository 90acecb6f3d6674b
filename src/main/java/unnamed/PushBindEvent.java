package unnamed;

/**
 * Bus event asking PushUtils to turn push on and bind the signed-in user's uid as alias.
 */
public class PushBindEvent {
}
