/*
 * A presenter with no operations of its own that keeps a ClassPresenterState holding the class id,
 * the host and itself.
 */
package unnamed;

public class ClassPresenter extends BasePresenter<ClassContract.View2> implements ClassContract.ClassPresenterContract{

    private ClassPresenterState state;

    public ClassPresenter(int classId, ActivityHost host) {
        super();

        state = new ClassPresenterState(classId, host, this);
    }
}
