package unnamed;

/**
 * Component that holds an id hint of the component it expands.
 */
public interface ExpandableComponent extends Toggleable {
    /**
     * Returns the id hint of the expanded component.
     */
    @println
    int getExpandedComponentIdHint();

    /**
     * Sets the id hint of the expanded component.
     */
    void setExpandedComponentIdHint(@println int expandedComponentIdHint);
}
