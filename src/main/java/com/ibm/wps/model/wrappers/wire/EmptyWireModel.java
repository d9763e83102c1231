/*
 * Null-object wire model that stands for a model with no wires. Every query returns an empty list
 * or null, and invalidation does nothing. The same instance also answers as its own locator, so
 * callers need no null check on the model itself.
 */
package com.ibm.wps.model.wrappers.wire;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.wire.Wire;
import com.ibm.portal.wire.WireLocator;
import com.ibm.portal.wire.WireModel;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Collections;
import java.util.Iterator;

/**
 * Class to perform operations on an empty wire model
 */
public class EmptyWireModel implements WireModel, WireLocator {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted " +
                                            "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "IBM Corp.";

    /**
     * Both invalidation calls are no-ops because the model holds no state that could become stale.
     */
    public void invalidate() {
    }

    public void invalidate(ObjectID id, InvalidationType it) {
    }

    /**
     * Returning this works because the class also implements WireLocator, so locator lookups land
     * on the find methods below.
     */
    public Locator getLocator() {
        return this;
    }

    public Iterator iterator() {
        return Collections.EMPTY_LIST.iterator();
    }

    public IterableListModel getEffectiveWires() {
        return ListModelHelper.EMPTY_LIST;
    }

    public IterableListModel<Wire> findPublicWires() {
        return ListModelHelper.emptyList();
    }

    public IterableListModel<Wire> findPrivateWires() {
        return ListModelHelper.emptyList();
    }

    public IterableListModel<Wire> findEffectiveWiresBySourcePortletWindowID(ObjectID source) {
        return ListModelHelper.emptyList();
    }

    /**
     * Lookups by ID or unique name return null rather than throwing, so callers must treat null as
     * not found.
     */
    public Wire findByID(final ObjectID wireID) {
        return null;
    }

    public Wire findByUniqueName(final String name) {
        return null;
    }

    public IterableListModel<Wire> findWiresBySourcePortletWindowID(final ObjectID id) {
        return ListModelHelper.emptyList();
    }
}
