/*
 * Offers the wire queries of WireLocator with a runtime context argument that fixes whose wires
 * are read.
 */
package com.ibm.portal.wire.runtime;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.wire.Wire;

/**
 * Finds the wires of a <code>RuntimeWireModel</code> in a runtime context.
 */
public interface RuntimeWireLocator extends RuntimeLocator<Wire> {

    /**
     * Wires shared by all users.
     */
    public IterableListModel<Wire> findPublicWires(RuntimeContext context);

    public IterableListModel<Wire> findPrivateWires(RuntimeContext context);

    /**
     * The context user's wires plus the public ones, limited to those that start at the given
     * portlet window.
     */
    public IterableListModel<Wire> findEffectiveWiresBySourcePortletWindowID(RuntimeContext context, ObjectID sourcePortletWindowID);
}
