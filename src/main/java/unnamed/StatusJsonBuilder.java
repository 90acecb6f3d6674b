/*
 * Turns a two-element classifier result into JSON with "status" and a millisecond "ts".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusJsonBuilder extends ClassifierBase {

    StatusJsonBuilder(Classifier classifier) {
        super(classifier);
    }

    @Override
    JSONObject buildJson(double[] result) throws JSONException {
        JSONObject obj = new JSONObject();

        // The test is exact equality, so for any other values, such as probabilities, "status" is
        // left out.
        if (result[0] == 1.0) {
            obj.put("status", true);
        } else if (result[1] == 1.0) {
            obj.put("status", false);
        }

        obj.put("ts", System.currentTimeMillis());
        return obj;
    }
}
