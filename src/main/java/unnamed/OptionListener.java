/*
 * Five callbacks a dialog can report back; isChecked alone returns a value.
 */
package unnamed;

public interface OptionListener {

    void onConfirm();

    void onCancel();

    void onNeutral();

    void onDismiss();

    boolean isChecked();
}
