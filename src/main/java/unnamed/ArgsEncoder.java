package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Encodes a call as JSON text: {"id": requestId, "operationType": operation, "requestData": [args],
 * "attachments": {...}}.
 */
public class ArgsEncoder extends AbstractRequestEncoder {

    private final int requestId;

    private Map<String, Object> attachments;

    public ArgsEncoder(int requestId, String operation, Object[] args) {
        super(operation, args);
        this.requestId = requestId;
    }

    @Override
    public void setAttachments(Map<String, Object> attachments) {
        this.attachments = attachments;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", requestId);
            json.put("operationType", key);
            json.put("requestData", JSONObject.wrap(ValueSerializer.serialize(value == null ? new Object[0] : value)));
            if (attachments != null) {
                json.put("attachments", JSONObject.wrap(ValueSerializer.serialize(attachments)));
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new RpcException(RpcException.ErrorCodes.CODE_9, e);
        }
    }
}
