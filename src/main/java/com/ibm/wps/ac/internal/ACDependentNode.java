package com.ibm.wps.ac.internal;

import com.ibm.portal.ObjectID;

/**
 * This interface is used to connect special ACNodes with their parent ACNodes.
 *
 */
public interface ACDependentNode extends ACNode {
    /**
     * getDelegationParentObjectID returns null when no delegation parent is possible, so callers
     * must handle null rather than assume a pseudo-object.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This function is used to act as the associated object instead of the ACNode.
     * This is used to connect delegation-objects and near-objects with their
     * near-parent object.
     * @return delegation pseudo-object, if possible. Otherwise return null.
     */
    public ObjectID getDelegationParentObjectID();
}
