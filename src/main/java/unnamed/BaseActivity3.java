package unnamed;

/**
 * The plain base of the home screens (HomeActivity, MainActivity): they set up their own views,
 * view binding, loading dialog and error view, so nothing is added to CoreActivity here.
 */
public class BaseActivity3 extends CoreActivity {
}
