package unnamed;

/**
 * What every screen presenter offers its screen: the view it drives is attached once the screen
 * exists and detached when it goes away.
 */
public interface Presenter<V> {
    void attachView(V view);

    void detachView();
}
