/*
 * Callbacks for drag progress and for a swipe's start and finish.
 */
package unnamed;

public interface SwipeListener {
  void onScrolled(int draggingState, float scrollPercent);
  void onSwipeStarted();
  void onSwipeFinished();

}
