package com.ibm.portal.wire;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;

/**
 * A wire of the portal model: it joins a communication source of one portlet window to a
 * communication target of another, on the same page or across pages, for all users or for one.
 */
public interface Wire extends Identifiable, TimeStamped {

    public ObjectID getSourcePortletWindowID();

    public ObjectID getTargetPortletWindowID();

    /** The page that holds the source portlet window. */
    public ObjectID getSourcePageID();

    /** The page that holds the target portlet window. */
    public ObjectID getTargetPageID();

    /** The communication endpoint (output property or published event) at the source. */
    public ObjectID getSourceEndpointID();

    /** The communication endpoint (action or processed event) at the target. */
    public ObjectID getTargetEndpointID();

    /** The user that owns a private wire; null for a public wire. */
    public ObjectID getUserObjectID();

    /** Whether the target page is shown at once when the wire fires across pages. */
    public boolean isImmediateSwitch();

    /** The position of the wire among the wires of its source. */
    public int getOrdinal();
}
