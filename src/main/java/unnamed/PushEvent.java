package unnamed;

/**
 * Posted on the bus when a push message (code 1003) arrives.
 */
public class PushEvent {
}
