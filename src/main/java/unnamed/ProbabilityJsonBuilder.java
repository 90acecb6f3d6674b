/*
 * Turns classifier output into JSON. Each value is formatted to two decimals as a string under the
 * matching entry of keys, all inside "probility", plus a millisecond "ts".
 */
package unnamed;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class ProbabilityJsonBuilder extends ClassifierBase {

    private String[] keys = new String[]{"15", "5", "8", "12", "13", "14"};

    ProbabilityJsonBuilder(Classifier classifier) {
        super(classifier);
    }

    @Override
    JSONObject buildJson(double[] result) throws JSONException {
        JSONObject res = new JSONObject();

        JSONObject obj = new JSONObject();
        DecimalFormat df = new DecimalFormat("#0.00");

        for (int i = 0; i < result.length; i++) {
            // keys has six entries, so a result longer than six throws.
            obj.put(keys[i], df.format(result[i]));
        }

        res.put("probility", obj);
        res.put("ts", System.currentTimeMillis());

        return res;
    }
}
