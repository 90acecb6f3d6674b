package unnamed;

import android.arch.lifecycle.LiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A class which computes a value and passes it through a LiveData.
 * <p>
 * Only one computation runs at a time; a refresh requested while compute() is running
 * triggers another pass once the current one finishes.
 * <p>
 * when extends this class, implements compute() to build your value computation.
 *
 * @param <T> The type of data hold by this instance
 */
@a(import__3 = a.import_.LIBRARY_GROUP)
public abstract class LiveDataComputer<T> {
    private final Executor executor;

    private final LiveData<T> liveData;

    /**
     * Starts true so that the first refresh run computes a value.
     */
    private AtomicBoolean pending = new AtomicBoolean(true);
    private AtomicBoolean running = new AtomicBoolean(false);

    public LiveDataComputer(@max Executor executor) {
        this.executor = executor;
        liveData = new LiveData<T>() {
            @Override
            protected void import__9() {
                executor.execute(refreshRunnable);
            }
        };
    }

    public LiveDataComputer() {
        this(io.io());
    }

    @max
    public LiveData<T> getLiveData() {
        return liveData;
    }

    @l
    final Runnable refreshRunnable = new Runnable() {
        @m
        @Override
        public void run() {
            boolean computed;
            do {
                computed = false;
                // Only one thread computes at a time. A run that loses this race does nothing.
                if (running.compareAndSet(false, true)) {
                    T value = null;
                    try {
                        // Repeated invalidations during compute() are drained here, and only the
                        // last value is posted.
                        while (pending.compareAndSet(true, false)) {
                            computed = true;
                            value = compute();
                        }
                        if (computed) {
                            liveData.import__7(value);
                        }
                    } finally {
                        running.set(false);
                    }
                }
            } while (computed && pending.get());
        }
    };

    @l
    final Runnable invalidationRunnable = new Runnable() {
        @Cout
        @Override
        public void run() {
            boolean isActive = liveData.util();
            if (pending.compareAndSet(false, true)) {
                // When inactive, pending stays true and no refresh is scheduled here.
                if (isActive) {
                    executor.execute(refreshRunnable);
                }
            }
        }
    };

    @m
    protected abstract T compute();

    public void refresh() {
        io.import__4().io(invalidationRunnable);
    }
}
