/*
 * Presents a read-only protected-resource record as an access-control tree node, delegating every
 * identity, ownership, privacy and externalization query to that record. The inheritance and
 * propagation flags are turned into arrays of action sets through ActionSetImpl, with the
 * resource's external object ID as the second argument. The parent node is not looked up from the
 * parent OID; it stays null until setParentNode links it. Equality and hashing use only the object
 * ID.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.internal.ACNode;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;

/**
 * @see ACNode
 */
public final class ACNodeImpl implements ACNode {

    /**
     * Every getter except getParentNode reads from this record, so a null record passed to the
     * constructor fails with a NullPointerException only when such a getter first runs.
     */
    private ProtectedResourceRO protectedResource;
    /**
     * Kept apart from getParentOID, and nothing here checks that the linked node's object ID
     * matches that value.
     */
    private ACNode parentNode;

    /**
     * @param protectedResource
     */
    public ACNodeImpl(ProtectedResourceRO protectedResource) {
        this.protectedResource = protectedResource;
    }
    
    /**
     * @return ObjectID
     */
    public ObjectID getObjectID(){
        return protectedResource.getObjectID();
    }

    /**
     * @return String
     */
    public String getName() {
        return protectedResource.getName();
    }


    /**
     * @return ObjectID
     */
    public ObjectID getParentOID() {
        return protectedResource.getParentOID();
    }

    /**
     * @return ObjectID
     */
    public ObjectID getOwnerOID() {
        return protectedResource.getOwnerOID();
    }

    /**
     * @return ObjectID
     */
    public ObjectID getExternalOID() {
        return protectedResource.getExternalOID();
    }

    /**
     * @return long
     */
    long getInheritanceFlags() {
        return protectedResource.getInheritanceFlags();
    }

    /**
     * @return long
     */
    long getPropagationFlags() {
        return protectedResource.getPropagationFlags();
    }

    /**
     * @return ActionSet[]
     */
    public ActionSet[] getNonInheritingActionSets() {
        // The non-inheriting and inheriting arrays come from the same inheritance flags, passed to
        // getIncludedActionSets here and to getNonIncludedActionSets below.
        Collection actionSets = ActionSetImpl.getIncludedActionSets(protectedResource.getInheritanceFlags(), protectedResource.getExternalOID());
        return (ActionSet[]) actionSets.toArray(STATIC_ACTIONSET);
    }

    /**
     * @return ActionSet[]
     */
    public ActionSet[] getNonPropagatingActionSets() {
        // Mirrors the inheritance pair, but reads the propagation flags.
        Collection actionSets = ActionSetImpl.getIncludedActionSets(protectedResource.getPropagationFlags(), protectedResource.getExternalOID());
        return (ActionSet[]) actionSets.toArray(STATIC_ACTIONSET);
    }

    /**
     * @return ActionSet[]
     */
    public ActionSet[] getInheritingActionSets() {
        Collection actionSets = ActionSetImpl.getNonIncludedActionSets(protectedResource.getInheritanceFlags(), protectedResource.getExternalOID());
        return (ActionSet[]) actionSets.toArray(STATIC_ACTIONSET);
    }

    /**
     * @return ActionSet[]
     */
    public ActionSet[] getPropagatingActionSets() {
        Collection actionSets = ActionSetImpl.getNonIncludedActionSets(protectedResource.getPropagationFlags(), protectedResource.getExternalOID());
        return (ActionSet[]) actionSets.toArray(STATIC_ACTIONSET);
    }


    /**
     * @see ACNode#isExternalized()
     */
    public boolean isExternalized() {
        return protectedResource.isExternalized();
    }



    /**
     * @see ACNode#isPrivate()
     */
    public boolean isPrivate() {
        return protectedResource.isPrivate();
    }

    /**
     * @return ACNode
     */
    public ACNode getParentNode() {
        return parentNode;
    }

    /**
     * @param parentNode The parentNode to set.
     */
    public void setParentNode(ACNode parentNode) {
        this.parentNode = parentNode;
    }

    /**
     * Zero-length array passed to toArray only to fix the result's runtime type as ActionSet[]; an
     * empty array holds no state, so all instances share one.
     */
    private static final ActionSet[] STATIC_ACTIONSET = new ActionSet[0];

    /**
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj) {
        // Any ACNode implementation, not only ACNodeImpl, can be equal to this one; objects of
        // other types fall through to the ClassCastException catch below and compare unequal.
        if (obj == null) {
            return false;
        }
        ACNode other;
        try {
            other = (ACNode) obj;
        } catch (ClassCastException e) {
            return false;
        }
        // Only the object ID counts, so two nodes over different records with the same ID, or with
        // different parent links, are equal.
        return getObjectID().equals(other.getObjectID());
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        // Matches equals by hashing the same object ID.
        return getObjectID().hashCode();
    }
    
    /**
     * @see Object#toString()
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(64);
        buf.append("<ACNode>"+"Name: " + getName());//$NON-NLS-1$ //$NON-NLS-2$
        buf.append(" parentNode.getObjectID(): ");//$NON-NLS-1$
        // "NA" is printed while no parent has been linked through setParentNode.
        if (parentNode != null) {
            buf.append(ObjectIDUtils.dump(parentNode.getObjectID()));
        } else {
            buf.append("NA");//$NON-NLS-1$
        }
        buf.append("</ACNode>");//$NON-NLS-1$
        return buf.toString();        
    }
}
