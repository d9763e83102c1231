package com.ibm.wps.model;

import com.ibm.portal.navigation.NavigationNode;

/**
 * NavigationModelUtil returns a URL node's own target, or otherwise a selection-change URL.
 */
public interface SelectionChangeURLGenerator {
    /**
     * Creates a URL for marking the selection of the node.
     * 
     * <p>
     * The method returns <code>null</code> if it was unable to generate the
     * requested URL.
     */
	public String createSelectionChangeURL(final NavigationNode aNode);
}
