package com.ibm.wps.propertybroker.core.event;

/**
 * Is told by the data store when stored properties, actions, wires or containers change.
 */
public interface PropertyEventListener {

    /** The actions of the given portlet definition changed. */
    void actionChanged(Object definitionId);

    /** The properties of the given portlet definition changed. */
    void propertyChanged(Object definitionId);

    /** A wire was created. */
    void wireCreated(Object wireId, Object wire);

    /** A wire was deleted. */
    void wireDeleted(Object wireId, Object updatedUserId);

    /** A wire was changed. */
    void wireUpdated(Object wireId, Object wire);

    /** The wires of the given container (page) changed. */
    void containerChanged(Object containerId);
}
