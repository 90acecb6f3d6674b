/*
 * Fragment base that tracks whether its view exists and keeps the host as an Activity between
 * onAttach and onDetach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {

  protected Activity activity;
  /**
   * True from onCreateView until onDestroyView.
   */
  protected boolean viewCreated;

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    viewCreated = true;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewCreated = false;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the fragment is attached to a context that is not an Activity.
    activity = (Activity) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    activity = null;
  }

  /**
   * Unchecked cast: the caller's target type picks T, and a mismatch fails with ClassCastException
   * at the assignment.
   */
  protected <T extends View> T findViewById(View root, int id) {
    return (T) root.findViewById(id);
  }
}
