/*
 * Groups an empty presenter contract with a view type that adds nothing beyond ContextProvider.
 */
package unnamed;

public class ClassContract {

    interface ClassPresenterContract extends Presenter<View2> {

    }

    public interface View2 extends ContextProvider {

    }
}
