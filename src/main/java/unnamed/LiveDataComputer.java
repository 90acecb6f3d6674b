package unnamed;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;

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
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class LiveDataComputer<T> {
    private final Executor executor;

    private final MutableLiveData<T> liveData;

    /**
     * Starts true so that the first refresh run computes a value.
     */
    private AtomicBoolean pending = new AtomicBoolean(true);
    private AtomicBoolean running = new AtomicBoolean(false);

    public LiveDataComputer(@NonNull Executor executor) {
        this.executor = executor;
        liveData = new MutableLiveData<T>() {
            @Override
            protected void onActive() {
                executor.execute(refreshRunnable);
            }
        };
    }

    public LiveDataComputer() {
        this(ArchTaskExecutor.getIOThreadExecutor());
    }

    @NonNull
    public LiveData<T> getLiveData() {
        return liveData;
    }

    @VisibleForTesting
    final Runnable refreshRunnable = new Runnable() {
        @WorkerThread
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
                            liveData.postValue(value);
                        }
                    } finally {
                        running.set(false);
                    }
                }
            } while (computed && pending.get());
        }
    };

    @VisibleForTesting
    final Runnable invalidationRunnable = new Runnable() {
        @MainThread
        @Override
        public void run() {
            boolean isActive = liveData.hasActiveObservers();
            if (pending.compareAndSet(false, true)) {
                // When inactive, pending stays true and no refresh is scheduled here.
                if (isActive) {
                    executor.execute(refreshRunnable);
                }
            }
        }
    };

    @WorkerThread
    protected abstract T compute();

    public void refresh() {
        ArchTaskExecutor.getInstance().executeOnMainThread(invalidationRunnable);
    }
}
