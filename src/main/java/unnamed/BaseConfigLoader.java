package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the config loaders: each builds the JSON request for its config.
 */
public abstract class BaseConfigLoader {

    protected abstract JSONObject buildRequestJson() throws JSONException;

    protected String getVersion() {
        return SdkConstants.VERSION_NAME;
    }

    /** The request {"type": type, "method": method, "version": getVersion()}. */
    protected JSONObject fetchConfig(String type, String method) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("type", type);
        request.put("method", method);
        request.put("version", getVersion());
        return request;
    }
}
