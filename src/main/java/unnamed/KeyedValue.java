/*
 * Pairs an int key with a value, so keyed EventBus listeners can filter on both.
 */
package unnamed;

public class KeyedValue<T> {
    private int key;
    private T value;

    public KeyedValue(int key, T data) {
        this.key = key;
        this.value = data;
    }

    public int getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
