/*
 * Fragment that emits its own lifecycle events on a subject and hands out bindings built from that
 * subject. A fresh subject is made on each onCreateView. DESTROY_VIEW is emitted before the base
 * resets viewCreated, so bindings taken for one view see that event while the view still counts as
 * created.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LifecycleFragment extends BaseFragment implements LifecycleBinder {

  /**
   * Null until the first onCreateView, so the binding methods must be called after it.
   */
  protected EventSubject<FragmentLifecycleEvent> lifecycleSubject;
  protected LifecycleBinding scope;

  @NonNull
  @CheckResult
  @Override
  public final LifecycleBinding bindToLifecycle() {
    return FragmentBindings.bindFragment(lifecycleSubject);
  }

  @NonNull
  @CheckResult
  @Override
  public final EventStream<FragmentLifecycleEvent> lifecycle() {
    return lifecycleSubject.asStream();
  }

  @NonNull
  @CheckResult
  public final <T> LifecycleBinding<T> lifecycleOf(@NonNull FragmentLifecycleEvent event) {
    return LifecycleBindings.untilEvent(lifecycleSubject, event);
  }

  @NonNull
  @CheckResult
  @Override
  public LifecycleBinding provideScope(@NonNull Object requester) {
    // The requester must be a FragmentLifecycleEvent; anything else throws ClassCastException.
    return lifecycleOf((FragmentLifecycleEvent) requester);
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    lifecycleSubject = EventSubject.create();
    scope = lifecycleOf(FragmentLifecycleEvent.DESTROY_VIEW);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    lifecycleSubject.emit(FragmentLifecycleEvent.DESTROY_VIEW);
    super.onDestroyView();
  }

}
