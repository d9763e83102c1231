package com.ibm.portal.wire;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;

/**
 * Finds the wires of a <code>WireModel</code>.
 */
public interface WireLocator extends Locator<Wire> {

    /** The wires that apply to all users. */
    public IterableListModel<Wire> findPublicWires();

    /** The wires of the current user. */
    public IterableListModel<Wire> findPrivateWires();

    /** The wires of the current user and the public ones, that start at the portlet window. */
    public IterableListModel<Wire> findEffectiveWiresBySourcePortletWindowID(ObjectID sourcePortletWindowID);

    /** All wires that start at the portlet window. */
    public IterableListModel<Wire> findWiresBySourcePortletWindowID(ObjectID sourcePortletWindowID);
}
