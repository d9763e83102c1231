/*
 * Classifies content nodes as derived from another page by reading the page instance behind nodes
 * that provide one; any other node is never derived. isDerived combines the implicit and explicit
 * checks.
 */
package com.ibm.wps.model;

import com.ibm.portal.content.ContentNode;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.model.content.PageInstanceProvider;

/**
 * This class is a collection of convenience methods for content nodes.
 */
public class ContentNodeHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private ContentNodeHelper() {
    }

    public static boolean isDerived(ContentNode aNode) {
        // Short-circuits: the explicit check runs only when the node is not implicitly derived.
        return isImplicitlyDerived(aNode) || isExplicitlyDerived(aNode);
    }

    public static boolean isImplicitlyDerived(ContentNode aNode) {
        boolean result = false;
        if (aNode instanceof PageInstanceProvider) {
            PageInstance pi = ((PageInstanceProvider) aNode).getPageInstance();
            boolean implicitlyDerived = pi.isImplicit();
            result = implicitlyDerived;
        }

        return result;
    }

    public static boolean isExplicitlyDerived(ContentNode aNode) {
        boolean result = false;
        if (aNode instanceof PageInstanceProvider) {
            PageInstance pi = ((PageInstanceProvider) aNode).getPageInstance();
            // The explicit flag alone is not enough; the page instance must also name a parent ID.
            boolean explicitlyDerived = pi.isExplicit() && (null != pi.getParentObjectID());
            result = explicitlyDerived;
        }

        return result;
    }
}
