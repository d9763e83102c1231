/*
 * Lets navigation hide childless LayeredContainer nodes whose composition is hidden or missing,
 * and passes every other object through. The one instance is created on the first getFilter call
 * and reused after that, because the constructor is private. The filter keeps no per-call state,
 * so the shared instance can be reused by every caller.
 */
package com.ibm.wps.model.filters;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.model.factory.ModelFilter;

/**
 *  This filter rejects LayeredContainer objects that have no children and
 *  either have no composition or a hidden one. All other objects are accepted.
 */
public class VisibleNavigationFilter implements ModelFilter {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Stays null until the first getFilter call creates the instance; later calls return the same
     * object.
     */
    private static VisibleNavigationFilter iFilter = null;

    private VisibleNavigationFilter() {
    }

    /**
     * Single instance of VisibleNavigationFilter.
     * @return singleton
     */
    public static VisibleNavigationFilter getFilter() {
        if (iFilter == null) {
            iFilter = new VisibleNavigationFilter();
        }
        return iFilter;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.model.factory.ModelFilter#accept(java.lang.Object)
     */
    public boolean accept(Object anObject) {
        // Starts as accepted, so any object that is not a LayeredContainer, including null,
        // returns true.
        boolean result = true;
        if (anObject instanceof LayeredContainer) {
            LayeredContainer aNode = (LayeredContainer) anObject;
            Composition composition = (Composition) aNode.getContentNode();
            // Both branches reject only a node without children; a node with at least one child
            // passes whether its composition is hidden, visible or absent. For example, a hidden
            // composition with one child gives true, while a hidden composition with no children
            // gives false.
            if (composition != null) {
                if (composition.isHidden()
                    && !aNode.hasChildren(null)) {
                    result = false;
                }
            }
            else if (composition == null && !aNode.hasChildren(null)) {
                result = false;
            }
        }
        return result;
    }
}
