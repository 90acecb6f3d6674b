package unnamed;

/**
 * The bus's static post under the name some screens use; see TaskRunner.
 */
public class RxEventBus extends TaskRunner {
}
