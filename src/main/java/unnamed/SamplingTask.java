package unnamed;

/**
 * Runs once per sampling interval and keeps a window of bufferSize samples in two halves, so each
 * window overlaps the previous one by half.
 */
class SamplingTask implements Runnable {
    final SensorService owner;
    final ClassifierBase state;

    SamplingTask(SensorService owner, ClassifierBase state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            // The first pass fills only the first half. index then wraps to 0, and every later
            // pass takes the else branch.
            if (state.samples[state.index] == null) {
                // Fill first half of buffer
                state.samples[state.index] = new SensorSample();
                state.samples[state.index].copyFrom(owner.latestSample);
                SampleStore.add(state.samples[state.index]);
                state.index++;

                if (state.index == state.bufferSize()/2) {
                    state.index = 0;
                }
            } else {
                if (state.samples[(state.bufferSize()/2) + state.index] != null) {
                    // Shift the sample from the second half of the buffer into the first half
                    state.samples[state.index].copyFrom(state.samples[(state.bufferSize() / 2) + state.index]);
                }

                // Store the new sample in the second half of the buffer
                state.samples[(state.bufferSize() / 2) + state.index] = new SensorSample();
                state.samples[(state.bufferSize() / 2) + state.index].copyFrom(owner.latestSample);
                SampleStore.add(state.samples[(state.bufferSize() / 2) + state.index]);

                // With bufferSize 8, the first classification is posted after 8 samples and then
                // after every 4.
                if (state.index == (state.bufferSize()/2) - 1) {
                    // When buffer is full, post the classification onto resultHandler
                    try {
                        state.resultHandler.post(new ResultPostTask(this));
                    } catch (Throwable e) {
                        ErrorLogger2.log(e);
                    }
                }

                // Increase index for next sample round
                state.index = (state.index + 1) % (state.bufferSize()/2);

                if (!owner.running) {
                    state.finishBatch();
                }
            }

            // The task reschedules itself only while owner.running is set. Otherwise the batch is
            // finished and the chain of posts ends.
            if (owner.running) {
                state.samplingHandler.postDelayed(this, state.samplingIntervalMs());
            } else {
                state.finishBatch();
            }
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
    }
}
