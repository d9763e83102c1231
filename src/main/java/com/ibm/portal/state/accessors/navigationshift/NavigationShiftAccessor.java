package com.ibm.portal.state.accessors.navigationshift;

import com.ibm.portal.Identifiable;
import com.ibm.portal.state.accessors.Accessor;

/**
 * The NavigationShiftAccessor allows access to the current state of
 * navigation shift nodes with respect to the request that is represented by
 * this accessor.
 */
public interface NavigationShiftAccessor extends Accessor, Identifiable {
    /**
     * Returns the numeric index corresponding to the first item
     * to be shown in a sliding Tree View
     * @return
     *  an int representing the start index.
     */
    int getStartIndex();

    /**
     * Returns the maximum number of navigation nodes to show in a sliding Tree view.
     * @return
     *  an int representing the length of the node is supposed to show.
     */
    int getLength();
}
