package unnamed;

import java.util.Map;

/**
 * Turns one RPC call into the request body.
 */
public interface RequestEncoder {

    void setAttachments(Map<String, Object> attachments);

    byte[] encode();
}
