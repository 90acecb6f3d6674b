/*
 * Holds a response both as raw bytes and as text; each is set on its own and neither is derived
 * from the other.
 */
package unnamed;

public class ResponseData {

    protected byte[] bytes;

    protected String text;

    public byte[] getBytes() {
        return bytes;
    }

    public String getText() {
        return text;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setText(String text) {
        this.text = text;
    }
}
