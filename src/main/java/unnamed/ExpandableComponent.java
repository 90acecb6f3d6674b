package unnamed;

import android.support.annotation.IdRes;

/**
 * Component that holds an id hint of the component it expands.
 */
public interface ExpandableComponent extends Toggleable {
    /**
     * Returns the id hint of the expanded component.
     */
    @IdRes
    int getExpandedComponentIdHint();

    /**
     * Sets the id hint of the expanded component.
     */
    void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);
}
