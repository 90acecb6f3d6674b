/*
 * Reads a JSON string into a code and a data string; missing keys give 0 and an empty string,
 * while malformed JSON prints the trace and returns code 0 with data null.
 */
package com.zenvenia.core.bean;

import com.zenvenia.mark.UnMix;

import org.json.JSONException;
import org.json.JSONObject;

public class  JsData implements UnMix {

    public String data;
    public int code;

    public static JsData  parseJsData(String json) {
        JsData jsData = new JsData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsData.code = jsonObject.optInt("code");
            jsData.data = jsonObject.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsData;
    }
}
