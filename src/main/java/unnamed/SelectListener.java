package unnamed;

/**
 * Receives the item that was picked in a list dialog and its position.
 */
public interface SelectListener {

    void onItemClick(CharSequence text, int position);
}
