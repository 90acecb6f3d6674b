/*
 * Holds a class id, a host and a back reference to its ClassPresenter; the fields are private and
 * unread in this class.
 */
package unnamed;

public class ClassPresenterState {

    private int classId;
    private ActivityHost host;
    private ClassPresenter presenter;

    public ClassPresenterState(int classId, ActivityHost host, ClassPresenter presenter) {
        this.classId = classId;
        this.host = host;
        this.presenter = presenter;
    }

}
