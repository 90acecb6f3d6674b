/*
 * Reads a JSON string into code, data and desc; missing keys give 0 or empty strings, and any
 * parse exception leaves defaults of 0 and null.
 */
package com.zenvenia.core.bean;

import com.zenvenia.mark.UnMix;

import org.json.JSONObject;

public class PayLoad implements UnMix {

    public int code;
    public String data;
    public String desc;

    public static PayLoad parsePayload(String json){
        PayLoad p = new PayLoad();

        try {
            JSONObject re = new JSONObject(json);
            p.code = re.optInt("code");
            p.data = re.optString("data");
            p.desc = re.optString("desc");
        }catch (Exception e){
            e.printStackTrace();

        }

        return  p;

    }
}
