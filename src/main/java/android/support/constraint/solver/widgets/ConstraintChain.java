/*
 * Places one side of a helper widget, chosen by orientation, at the extreme of the matching sides
 * of its included widgets, and does this in two ways. analyze and resolve work in the resolution
 * graph. analyze collects each included widget's anchor into matchedViews and makes this side
 * depend on them, and resolve then reads their resolved offsets, so analyze must run first.
 * addToSolver instead adds barrier and equality constraints to a LinearSystem. In analyze and
 * addToSolver, a widget is skipped only when includeInvisible is false and its allowedInBarrier
 * returns false.
 */
package android.support.constraint.solver.widgets;

import android.support.constraint.solver.LinearSystem;
import android.support.constraint.solver.SolverVariable;

public class ConstraintChain extends Helper {
    /**
     * Selects the side with LEFT, TOP, RIGHT or BOTTOM; any other value makes analyze and resolve
     * return early, and addToSolver then only creates the four side variables.
     */
    private int orientation = 0;
    /**
     * Widget anchors gathered by the latest analyze and read by resolve.
     */
    private java.util.ArrayList<ResolutionAnchor> matchedViews = new java.util.ArrayList<>(4);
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

    /**
     * Also empties matchedViews, so resolve after reset sees no anchors until analyze runs again.
     */
    @Override
    public void reset() {
        super.reset();
        matchedViews.clear();
    }

    /**
     * Marks the anchor on this chain's side as pending, disconnects the anchors on the
     * other sides and links the matching anchor of every included widget to it.
     */
    @Override
    public void analyze(int index) {
        if (mParent == null) {
            return;
        }
        // The cast requires the parent to be a ConstraintWidgetContainer; without the barrier
        // optimization nothing is registered.
        if (!((ConstraintWidgetContainer) mParent).optimizeFor(Optimizer.OPTIMIZATION_BARRIER)) {
            return;
        }
        ResolutionAnchor begin;
        switch (orientation) {
            case LEFT:
                begin = mLeft.getResolutionNode();
                break;
            case TOP:
                begin = mTop.getResolutionNode();
                break;
            case RIGHT:
                begin = mRight.getResolutionNode();
                break;
            case BOTTOM:
                begin = mBottom.getResolutionNode();
                break;
            default:
                return;
        }
        begin.setType(ResolutionAnchor.BARRIER_CONNECTION);
        // The two sides opposite this chain's side are resolved at once to no target with offset
        // 0: right and bottom for LEFT or TOP, left and top otherwise.
        if (orientation == LEFT || orientation == TOP) {
            mRight.getResolutionNode().resolve(null, 0);
            mBottom.getResolutionNode().resolve(null, 0);
        }
        else {
            mLeft.getResolutionNode().resolve(null, 0);
            mTop.getResolutionNode().resolve(null, 0);
        }
        // Cleared first so that repeated analyze calls do not add the same anchors twice.
        matchedViews.clear();
        for (int i = 0; i < mWidgetsCount; i++) {
            ConstraintWidget w = mWidgets[i];
            if (!(includeInvisible || w.allowedInBarrier())) {
                continue;
            }
            ResolutionAnchor anchor = null;
            switch (orientation) {
                case LEFT:
                    anchor = w.mLeft.getResolutionNode();
                    break;
                case TOP:
                    anchor = w.mTop.getResolutionNode();
                    break;
                case RIGHT:
                    anchor = w.mRight.getResolutionNode();
                    break;
                case BOTTOM:
                    anchor = w.mBottom.getResolutionNode();
                    break;
            }
            if (anchor != null) {
                matchedViews.add(anchor);
                // Registers begin as a dependent of each matched widget anchor.
                anchor.addDependent(begin);
            }
        }
    }

    /**
     * Once every matched anchor is resolved, resolves this chain's anchor to the
     * smallest (LEFT, RIGHT) or largest (TOP, BOTTOM) distance among them.
     */
    @Override
    public void resolve() {
        // gap starts at Float.MAX_VALUE for LEFT and RIGHT so the first offset replaces it, and at
        // 0 for TOP and BOTTOM so only positive offsets are taken.
        float gap = 0;
        ResolutionAnchor begin;
        switch (orientation) {
            case LEFT:
                begin = mLeft.getResolutionNode();
                gap = Float.MAX_VALUE;
                break;
            case TOP:
                begin = mTop.getResolutionNode();
                gap = 0;
                break;
            case RIGHT:
                begin = mRight.getResolutionNode();
                gap = Float.MAX_VALUE;
                break;
            case BOTTOM:
                begin = mBottom.getResolutionNode();
                gap = 0;
                break;
            default:
                return;
        }
        int count = matchedViews.size();

        ResolutionAnchor candidate = null;
        for (int i = 0; i < count; i++) {
            ResolutionAnchor anchor = matchedViews.get(i);
            // If any matched anchor is not yet RESOLVED, the method returns and begin is left
            // untouched.
            if (anchor.state != ResolutionNode.RESOLVED) {
                return;
            }
            // Example with offsets 12, 5, 9: LEFT or RIGHT moves MAX_VALUE to 12 to 5, while TOP
            // or BOTTOM keeps 12. With only -3, TOP keeps gap 0 and a null candidate. The strict
            // comparisons keep the first anchor on a tie, and an empty list leaves LEFT or RIGHT
            // with gap Float.MAX_VALUE and a null target.
            if (orientation == LEFT || orientation == RIGHT) {
                if (anchor.resolvedOffset < gap) {
                    gap = anchor.resolvedOffset;
                    candidate = anchor.resolvedTarget;
                }
            } else {
                if (anchor.resolvedOffset > gap) {
                    gap = anchor.resolvedOffset;
                    candidate = anchor.resolvedTarget;
                }
            }
        }
        if (LinearSystem.getMetrics() != null) {
            LinearSystem.getMetrics().barrierConnectionResolved++;
        }
        // begin takes the chosen target and offset, and didResolve marks it resolved.
        begin.resolvedTarget = candidate;
        begin.resolvedOffset = gap;
        begin.didResolve();
        // The same target and offset also go to one perpendicular side: top for LEFT, left for
        // TOP, bottom for RIGHT, right for BOTTOM.
        switch (orientation) {
            case LEFT:
                mTop.getResolutionNode().resolve(candidate, gap);
                break;
            case TOP:
                mLeft.getResolutionNode().resolve(candidate, gap);
                break;
            case RIGHT:
                mBottom.getResolutionNode().resolve(candidate, gap);
                break;
            case BOTTOM:
                mRight.getResolutionNode().resolve(candidate, gap);
                break;
            default:
                return;
        }
    }

    @Override
    public void addToSolver(LinearSystem system) {
        // mListAnchors is indexed by LEFT, TOP, RIGHT and BOTTOM, so mListAnchors[orientation] is
        // this chain's own side. Every entry of mListAnchors must be non-null for the loop below.
        mListAnchors[0] = mLeft;
        mListAnchors[2] = mRight;
        mListAnchors[1] = mTop;
        mListAnchors[3] = mBottom;
        for (int x = 0; x < mListAnchors.length; x++) {
            mListAnchors[x].mSolverVariable = system.createObjectVariable(mListAnchors[x]);
        }
        // Guards the mListAnchors[orientation] lookups below.
        if (orientation >= LEFT && orientation < 4) {
            SolverVariable begin = mListAnchors[orientation].mSolverVariable;

            // Whether any included widget matches constraints in this chain's direction
            boolean expanded = false;
            // expanded becomes true when an included widget is MATCH_CONSTRAINT horizontally for
            // LEFT or TOP, or vertically for RIGHT or BOTTOM.
            for (int j = 0; j < mWidgetsCount; j++) {
                ConstraintWidget w = mWidgets[j];
                if (!(includeInvisible || w.allowedInBarrier())) {
                    continue;
                }
                if (((orientation == LEFT || orientation == TOP)
                        && w.getHorizontalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT)
                        || ((orientation == RIGHT || orientation == BOTTOM)
                        && w.getVerticalDimensionBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT)) {
                    expanded = true;
                    break;
                }
            }
            // A parent that wraps content in that same dimension forces expanded back to false.
            if (orientation == LEFT || orientation == TOP) {
                if (mParent.getHorizontalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT) {
                    expanded = false;
                }
            } else {
                if (mParent.getVerticalDimensionBehaviour() == DimensionBehaviour.WRAP_CONTENT) {
                    expanded = false;
                }
            }

            // Constrain each included widget's anchor against this chain's anchor
            for (int j = 0; j < mWidgetsCount; j++) {
                ConstraintWidget widget = mWidgets[j];
                if (!(includeInvisible || widget.allowedInBarrier())) {
                    continue;
                }
                // Gives each included widget's side for this orientation a solver variable and
                // stores it on that anchor.
                SolverVariable a = system.createObjectVariable(widget.mListAnchors[orientation]);
                widget.mListAnchors[orientation].mSolverVariable = a;

                // As in resolve, LEFT and RIGHT keep the side at or below every anchor (the
                // minimum), TOP and BOTTOM at or above (the maximum). Both pass expanded through.
                if (orientation == LEFT || orientation == RIGHT) {
                    system.addLowerBarrier(begin, a, expanded);
                } else {
                    system.addGreaterBarrier(begin, a, expanded);
                }
            }

            // A strength 6 equality ties the paired side to this chain's side. When expanded is
            // false, a strength 5 equality also ties one of this chain's sides to a parent side;
            // for LEFT, mLeft is set equal to the parent's top.
            if (orientation == LEFT) {
                system.addEquality(mTop.mSolverVariable, mLeft.mSolverVariable, 0, 6);
                if (!expanded) {
                    system.addEquality(mLeft.mSolverVariable, mParent.mTop.mSolverVariable, 0, 5);
                }
            } else if (orientation == TOP) {
                system.addEquality(mLeft.mSolverVariable, mTop.mSolverVariable, 0, 6);
                if (!expanded) {
                    system.addEquality(mLeft.mSolverVariable, mParent.mLeft.mSolverVariable, 0, 5);
                }
            } else if (orientation == RIGHT) {
                system.addEquality(mBottom.mSolverVariable, mRight.mSolverVariable, 0, 6);
                if (!expanded) {
                    system.addEquality(mRight.mSolverVariable, mParent.mBottom.mSolverVariable, 0, 5);
                }
            } else if (orientation == BOTTOM) {
                system.addEquality(mRight.mSolverVariable, mBottom.mSolverVariable, 0, 6);
                if (!expanded) {
                    system.addEquality(mRight.mSolverVariable, mParent.mRight.mSolverVariable, 0, 5);
                }
            }
        }
    }

    /**
     * Return true if this constraint chain is active
     * @return true if the constraint chain is active
     */
    @Override
    public boolean allowedInBarrier() {
        // Always true, so a ConstraintChain among another helper's widgets is never skipped by the
        // includeInvisible filter.
        return true;
    }
}
