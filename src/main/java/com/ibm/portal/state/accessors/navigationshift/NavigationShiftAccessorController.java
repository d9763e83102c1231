package com.ibm.portal.state.accessors.navigationshift;

/**
 * The NavigationShiftAccessorController allows write access to the navigation
 * shift nodes.
 */
public interface NavigationShiftAccessorController
    extends NavigationShiftAccessor
{
    /**
     * Sets the numeric index corresponding to the first item
     * to be shown in a sliding Tree View
     * @param startIndex
     *      an int representing the start index
     */
    public void setStartIndex(int startIndex);

    /**
     * Sets the maximum number of navigation nodes to show in a sliding Tree view
     * @param length
     *      an int representing the length of the navigation shift accessor
     */
    public void setLength(int length);
}
