package com.ibm.portal.app.model;

import com.ibm.portal.ObjectID;

/**
 * This interface represents access control information for the node in logical
 * view. Typically, component nodes representing portal objects should implement
 * this interface, in order to be able to return identifier of underlying portal
 * object and node type.
 * 
 */
public interface AccessControlComponentNodeInfo extends ComponentNodeInfo {

    /**
     * Get access control object for the component node.
     */
    public ObjectID getObjectID();

    /**
     * Returns node type.
     */
    public ComponentNodeType getNodeType();

}
