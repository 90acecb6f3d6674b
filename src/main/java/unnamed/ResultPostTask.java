/*
 * Classifies the parent's sample buffer, builds the JSON and hands it to the owning service,
 * logging any failure. The rate is 1000 / interval ms in integer division, so 20 ms gives 50.
 */
package unnamed;

import org.json.JSONObject;

class ResultPostTask implements Runnable {

    final SamplingTask parent;

    ResultPostTask(SamplingTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = parent.state.buildJson(parent.state.classifier.classify(parent.state.samples, (1000 / parent.state.samplingIntervalMs()), parent.state.bufferSize()));
            parent.owner.postResult(parent.state, obj);
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
    }

}
