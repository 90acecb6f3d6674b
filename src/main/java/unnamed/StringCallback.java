/*
 * Single-method callback receiving one String result.
 */
package unnamed;

public interface StringCallback {
    void onResult(String string);
}
