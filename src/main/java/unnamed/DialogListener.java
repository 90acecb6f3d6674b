package unnamed;

/**
 * Listener of the alert dialog's buttons: besides the OptionListener callbacks it receives the
 * trimmed text of both inputs when button 1 is pressed.
 */
public interface DialogListener extends OptionListener {

    void onGetInput(CharSequence input1, CharSequence input2);
}
