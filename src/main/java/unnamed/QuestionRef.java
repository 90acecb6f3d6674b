package unnamed;

/**
 * A question picked for printing: its id and how many questions it counts for.
 */
public interface QuestionRef {
    String getQid();

    int getNum();
}
