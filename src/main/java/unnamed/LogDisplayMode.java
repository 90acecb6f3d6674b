/*
 * Values stored by LogSettings.setLogLevel as the display mode.
 */
package unnamed;

public enum LogDisplayMode {
    FULL, NONE
}
