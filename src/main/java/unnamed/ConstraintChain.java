package unnamed;

public class ConstraintChain extends WidgetRun {
    private int orientation = 0;
    private java.util.ArrayList<Anchor> matchedViews = new java.util.ArrayList<>(4);
    private boolean includeInvisible = true;

    public void setOrientation(int i){
        orientation = i;
    }

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    /**
     * Used to verify if include invisible widgets
     * @param include - The value (true by default)
     */
    public void setIncludeInvisible(boolean include){
        includeInvisible = include;
    }

    /**
     * Return if we need to take invisible widgets into account
     * @return boolean telling if we need to include invisible widgets
     */
    public boolean isIncludeInvisible(){
        return includeInvisible;
    }

    @Override
    public void reset() {
        super.reset();
        // resolve reads matchedViews. After this, an empty list lets resolve finish at once with
        // no target.
        matchedViews.clear();
    }

    /**
     * Marks the anchor on this chain's side as pending, disconnects the anchors on the
     * other sides and links the matching anchor of every included widget to it.
     */
    @Override
    public void apply(int index) {
        // These early returns happen before matchedViews is cleared, so resolve still sees the
        // anchors from the previous apply.
        if (parent == null) {
            return;
        }
        if (!((Layout2)parent).isValid(2)) {
            return;
        }
        Anchor begin;
        switch (orientation) {
            case LEFT:
                begin = left.getAnchor();
                break;
            case TOP:
                begin = top.getAnchor();
                break;
            case RIGHT:
                begin = right.getAnchor();
                break;
            case BOTTOM:
                begin = bottom.getAnchor();
                break;
            default:
                return;
        }
        begin.setState(5);
        // Only the sides opposite this chain's side are disconnected. LEFT and TOP drop right and
        // bottom; RIGHT and BOTTOM drop left and top.
        if (orientation == LEFT || orientation == TOP) {
            right.getAnchor().connect(null, 0);
            bottom.getAnchor().connect(null, 0);
        }
        else {
            left.getAnchor().connect(null, 0);
            top.getAnchor().connect(null, 0);
        }
        matchedViews.clear();
        for (int i = 0; i < widgetCount; i++) {
            Widget w = widgets[i];
            // A widget is skipped only when includeInvisible is false and the widget is inactive.
            if (!(includeInvisible || w.isActive())) {
                continue;
            }
            Anchor anchor = null;
            switch (orientation) {
                case LEFT:
                    anchor = w.left.getAnchor();
                    break;
                case TOP:
                    anchor = w.top.getAnchor();
                    break;
                case RIGHT:
                    anchor = w.right.getAnchor();
                    break;
                case BOTTOM:
                    anchor = w.bottom.getAnchor();
                    break;
            }
            if (anchor != null) {
                matchedViews.add(anchor);
                anchor.linkTo(begin);
            }
        }
    }

    /**
     * Once every matched anchor is resolved, resolves this chain's anchor to the
     * smallest (LEFT, RIGHT) or largest (TOP, BOTTOM) distance among them.
     */
    @Override
    public void resolve() {
        // LEFT and RIGHT look for the minimum, so they start at Float.MAX_VALUE. TOP and BOTTOM
        // look for the maximum from 0. With distances 3, 7 and 5, LEFT resolves to 3 and TOP to 7.
        // If every distance is 0 or less, TOP and BOTTOM keep gap 0 and a null target.
        float gap = 0;
        Anchor begin;
        switch (orientation) {
            case LEFT:
                begin = left.getAnchor();
                gap = Float.MAX_VALUE;
                break;
            case TOP:
                begin = top.getAnchor();
                gap = 0;
                break;
            case RIGHT:
                begin = right.getAnchor();
                gap = Float.MAX_VALUE;
                break;
            case BOTTOM:
                begin = bottom.getAnchor();
                gap = 0;
                break;
            default:
                return;
        }
        // With no matched anchors, begin still resolves: a null target, plus a distance of
        // Float.MAX_VALUE (LEFT/RIGHT) or 0 (TOP/BOTTOM).
        int count = matchedViews.size();

        Anchor candidate = null;
        for (int i = 0; i < count; i++) {
            Anchor anchor = matchedViews.get(i);
            // One unresolved anchor aborts with begin untouched, so resolve has to run again once
            // all of them are resolved.
            if (anchor.resolved != 1) {
                return;
            }
            if (orientation == LEFT || orientation == RIGHT) {
                // Strict comparison means ties keep the earliest anchor in matchedViews.
                if (anchor.distance < gap) {
                    gap = anchor.distance;
                    candidate = anchor.target;
                }
            } else {
                if (anchor.distance > gap) {
                    gap = anchor.distance;
                    candidate = anchor.target;
                }
            }
        }
        if (LinearSystem.getMetrics() != null) {
            LinearSystem.getMetrics().simplexIterations++;
        }
        begin.target = candidate;
        begin.distance = gap;
        begin.resolve();
        // The anchor paired with this side (left with top, right with bottom) takes the same
        // target and gap.
        switch (orientation) {
            case LEFT:
                top.getAnchor().connect(candidate, gap);
                break;
            case TOP:
                left.getAnchor().connect(candidate, gap);
                break;
            case RIGHT:
                bottom.getAnchor().connect(candidate, gap);
                break;
            case BOTTOM:
                right.getAnchor().connect(candidate, gap);
                break;
            default:
                return;
        }
    }

    @Override
    public void isSolverUpdated(LinearSystem system) {
        // groups is indexed by LEFT, TOP, RIGHT and BOTTOM, so groups[orientation] is this chain's
        // own side. Every entry of groups must be non-null for the loop below.
        groups[0] = left;
        groups[2] = right;
        groups[1] = top;
        groups[3] = bottom;
        for (int x = 0; x < groups.length; x++) {
            groups[x].solverVariable = system.createObjectVariable(groups[x]);
        }
        // An orientation outside 0..3 still creates the variables but adds no constraints.
        if (orientation >= LEFT && orientation < 4) {
            SolverVariable begin = groups[orientation].solverVariable;

            // Whether any included widget matches constraints in this chain's direction
            boolean expanded = false;
            for (int j = 0; j < widgetCount; j++) {
                Widget w = widgets[j];
                if (!(includeInvisible || w.isActive())) {
                    continue;
                }
                // expanded becomes true as soon as one included widget uses MATCH_CONSTRAINT in
                // the dimension checked for this orientation.
                if (((orientation == LEFT || orientation == TOP)
                        && w.getHorizontalBehaviour() == Widget.DimensionBehaviour.MATCH_CONSTRAINT)
                        || ((orientation == RIGHT || orientation == BOTTOM)
                        && w.getVerticalBehaviour() == Widget.DimensionBehaviour.MATCH_CONSTRAINT)) {
                    expanded = true;
                    break;
                }
            }
            // A WRAP_CONTENT widget for this chain overrides the child check and forces expanded
            // back to false.
            if (orientation == LEFT || orientation == TOP) {
                if (getWidget().getHorizontalBehaviour() == Widget.DimensionBehaviour.WRAP_CONTENT) {
                    expanded = false;
                }
            } else {
                if (getWidget().getVerticalBehaviour() == Widget.DimensionBehaviour.WRAP_CONTENT) {
                    expanded = false;
                }
            }

            // Constrain each included widget's anchor against this chain's anchor
            for (int j = 0; j < widgetCount; j++) {
                Widget widget = widgets[j];
                if (!(includeInvisible || widget.isActive())) {
                    continue;
                }
                SolverVariable a = system.createObjectVariable(widget.groups[orientation]);
                widget.groups[orientation].solverVariable = a;

                // LEFT and RIGHT use addGreaterThan, while TOP and BOTTOM use addLowerThan. Both
                // pass expanded through.
                if (orientation == LEFT || orientation == RIGHT) {
                    system.addGreaterThan(begin, a, expanded);
                } else {
                    system.addLowerThan(begin, a, expanded);
                }
            }

            if (orientation == LEFT) {
                system.addEquality(top.solverVariable, left.solverVariable, 0, 6);
                // The side is pinned to the parent only when no child expands.
                if (!expanded) {
                    system.addEquality(left.solverVariable, parent.top.solverVariable, 0, 5);
                }
            } else if (orientation == TOP) {
                system.addEquality(left.solverVariable, top.solverVariable, 0, 6);
                if (!expanded) {
                    system.addEquality(left.solverVariable, parent.left.solverVariable, 0, 5);
                }
            } else if (orientation == RIGHT) {
                system.addEquality(bottom.solverVariable, right.solverVariable, 0, 6);
                if (!expanded) {
                    system.addEquality(right.solverVariable, parent.bottom.solverVariable, 0, 5);
                }
            } else if (orientation == BOTTOM) {
                system.addEquality(right.solverVariable, bottom.solverVariable, 0, 6);
                if (!expanded) {
                    system.addEquality(right.solverVariable, parent.right.solverVariable, 0, 5);
                }
            }
        }
    }

    /**
     * Return true if this constraint chain is active
     * @return true if the constraint chain is active
     */
    @Override
    public boolean isActive() {
        // Always true, so a chain is never skipped as inactive.
        return true;
    }
}
