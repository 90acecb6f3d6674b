package unnamed;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Decodes the JSON answer {"result": value} into the method's return type; an answer
 * {"error": code, "memo": text} is thrown as RpcException.
 */
public class ObjectDecoder extends AbstractResponseDecoder {

    public ObjectDecoder(Type type, byte[] bytes) {
        super(type, bytes);
    }

    @Override
    public Object decode() {
        JSONObject json;
        try {
            json = new JSONObject(new String(bytes, "UTF-8"));
        } catch (Exception e) {
            throw new RpcException(RpcException.ErrorCodes.CODE_10, e);
        }
        if (json.has("error")) {
            throw new RpcException(json.optInt("error"), json.optString("memo"));
        }
        if (type == void.class || type == Void.class) {
            return null;
        }
        return ValueDeserializer.deserialize(json.opt("result"), type);
    }
}
