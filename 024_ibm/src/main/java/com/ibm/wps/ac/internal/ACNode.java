package com.ibm.wps.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;

/**
 * This interface is used to provide access to AC-Node information .
 *
 */
public interface ACNode {
    /**
     * Read view of one access control node, plus a settable parent link. The parent OID, owner OID
     * and parent node may each be null: the parent OID for external resources, the owner when
     * unknown. Action sets are split four ways. Non-inheriting and non-propagating sets belong to
     * this node alone, inheriting sets are offered for inheritance, and propagating sets come from
     * parent nodes. The inheritance and propagation flags are long bitmasks selecting which
     * entries of those sets are affected.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The object for which this node encapsulates the access control.
     * @return objects id
     */
    public ObjectID getObjectID();

    /**
     * The name of this node, if applicable.
     * @return name
     */
    public String getName();

    /**
     * Get the ObjectID of the parent resource, or <code>null</code>,
     * if this resource is external.
     * @return parent object's OID or <code>null</code>
     */
    public ObjectID getParentOID();

    /**
     * Get the ObjectID of the user- or group-object that owns this resource,
     * or <code>null</code>, if the owner is unknown.
     * @return owning object's OID or <code>null</code>
     */
    public ObjectID getOwnerOID();

    /**
     * Get the OID of the external node which is responsible for
     * this node.
     * @return external node's object id
     */
    public ObjectID getExternalOID();

    /**
     * The action sets encapsulated directly by this node.
     * Non-inheriting action sets.
     * @return action sets
     */
    public ActionSet[] getNonInheritingActionSets();

    /**
     * The action sets encapsulated directly by this node.
     * Non-propagating action sets.
     * @return action sets
     */
    public ActionSet[] getNonPropagatingActionSets();

    /**
     * The action sets encapsulated by this node and available for inheritance.
     * Inheriting action sets.
     * @return action sets
     */
    public ActionSet[] getInheritingActionSets();

    /**
     * The action sets encapsulated by parent nodes, such that they are
     * propagated through this node.
     * Propagating action sets.
     * @return action sets
     */
    public ActionSet[] getPropagatingActionSets();

    /**
     * In case several of the encapsulated action set is to be inherited, this mask
     * determines precisely which of its entries are affected.
     * @return bitflag
     */
    public long getInheritanceFlags();

    /**
     * In case several of the encapsulated action set is to be propagated, this mask
     * determines precisely which of its entries are affected.
     * @return bitflag
     */
    public long getPropagationFlags();

    /**
     * Indicates whether this object has an external node.
     * @return <code>true</code> if an external node exists.
     */
    public boolean isExternalized();

    /**
     * This method indicates whether this object is subject to access control; if <code>true</code> it means
     * that the first ancestor that is capable of creating security access control specifications is the
     * responsible one.
     * @return <code>true</code> if this resource is private.
     */
    public boolean isPrivate();

    /**
     * getter for the parent node
     * @return ACNode parent ACNode or <code>null</code>
     */
    public ACNode getParentNode();

    /**
     * setter for the parent node
     * @param parentNode
     */
    public void setParentNode(ACNode parentNode);

    /**
     * Indicates whether this node is a helping node that was created on the fly.
     * @return <code>true</code> if the node is dependent
     */
    public boolean isDependent();

}
