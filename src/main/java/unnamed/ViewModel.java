package unnamed;

/** The data a {@link BaseView} shows. */
public interface ViewModel {
}
