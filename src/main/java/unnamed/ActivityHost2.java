package unnamed;

import io.reactivex.FlowableTransformer;

/**
 * Ties a request to a screen's lifecycle: ApiRequest composes its Flowable with it, so the request
 * ends when the screen reaches the bound event.
 */
public interface ActivityHost2<T> extends FlowableTransformer<T, T> {
}
