/*
 * Splits a server reply of the form {code, desc, data} into fields, keeping data as raw text for
 * later Gson parsing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    public String desc;
    public String data;
    public int code;

    public static ApiResponse parse(String json) {
        ApiResponse result = new ApiResponse();
        try {
            JSONObject object = new JSONObject(json);
            result.desc = object.optString("desc");
            // optString gives a nested object's JSON text; missing keys give an empty string or
            // code 0.
            result.data = object.optString("data");
            result.code = object.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
