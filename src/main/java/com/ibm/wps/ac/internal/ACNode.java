package com.ibm.wps.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;

/**
 * Representation of an ObjectID Conceptually everything in WPS is an Object and the AC system needs to be able to
 * administrate all Objects equally. The ObjectIDs of all Objects can be administered with ACNodes.
 */
public interface ACNode {

    /**
     * Interface fields are implicitly public static final, so every ACNode implementation inherits
     * this constant.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Returns the unique ID of the node.
     * 
     * @return the unique ID for this ACNode the object ID of this node
     */
    ObjectID getObjectID();

    /**
     * Returns the name of the node.
     * 
     * @return the name for this ACNode the name of this node
     */
    String getName();

    /**
     * Returns the ObjectID of the parent node.
     * 
     * @return the parent ObjectID for this ACNode the parent object ID
     */
    ObjectID getParentOID();

    /**
     * Returns the ObjectID of the owner node.
     * 
     * @return the owner ObjectID for this ACNode the owner objectID
     */
    ObjectID getOwnerOID();

    /**
     * Returns the ObjectID of the external node.
     * 
     * @return the external ObjectID for this ACNode
     */
    ObjectID getExternalOID();

    /**
     * Returns an array of ActionSets that are not inherited from parent nodes.
     * 
     * @return an array of ActionSets this node does not inherit from parent nodes
     */
    ActionSet[] getNonInheritingActionSets();

    /**
     * Returns an array of ActionSets that are not propagated to child nodes.
     * 
     * @return an array of ActionSets this node does not propagate to child nodes
     */
    ActionSet[] getNonPropagatingActionSets();

    /**
     * Returns an array of ActionSets that are inherited from parent nodes.
     * 
     * @return an array of ActionSets this node inherits from parent nodes
     */
    ActionSet[] getInheritingActionSets();

    /**
     * Returns an array of ActionSets that are propagated to child nodes.
     * 
     * @return an array of ActionSets this node propagates to child nodes
     */
    ActionSet[] getPropagatingActionSets();

    /**
     * @return a <em>boolean</em> indicating whether the resource is externalized.
     */
    boolean isExternalized();

    /**
     * @return flag indicating whether a resource is private
     */
    boolean isPrivate();

    /**
     * retrieves the parent node of the resource this node belongs to
     * 
     * @return the parent node of the resource this node belongs to
     */
    public ACNode getParentNode();

    /**
     * Sets the parent node for this node
     * 
     * @param parentNode
     *            the parent node for this node
     */
    public void setParentNode(ACNode parentNode);
}
