package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Represents the permission to perform an action or sequence of actions
 * on a given Object or ObjectCategory (but only that object or category,
 * not what it might imply). Permissions must be effectively immutable,
 * i.e., after construction the contained action/object pairs must not change.
 * <p/>
 * 
 */
public final class PermissionImpl implements Permission
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Both fields are package-private and set only in the constructor. equals reads encodedAction
     * directly from the other instance.
     */
    ObjectID oid;
    
    int encodedAction;


    /**
     * construct a Permission.
     *
     * @param action The action to be performed.
     * @param resourceID The Object on which the action can be performed.
     */
    PermissionImpl(Action action, ObjectID resourceID)
    {
        // The action is reduced to its int encoding at construction. Two permissions whose actions
        // have the same encoding therefore compare equal.
        encodedAction = ((ActionImpl) action).getEncoded();
        // The ObjectID is non-null when the permission is built through
        // PermissionFactoryImpl.createPermission, which rejects null.
        oid = resourceID;
    }

    /**
     * Return a representation of the action in the form Action bitset.
     *
     * @return The encoded form of the action, as an int computed by 
     * ORing Action bitstrings together.
     */
    int getEncodedAction() { return encodedAction; }

    /**
     * Return the ObjectID for this permission.
     *
     * @return The ObjectID of the resource this permission applies to.
     */
    ObjectID getObjectID() { return oid; }

    /* 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return
            new StringBuffer()
                .append("[")
                .append(ActionImpl.toString(encodedAction))
                .append(":")
                .append(ObjectIDUtils.dump(oid))
                .append("]").toString();
    }

    /**
     * Determine if the specified Object is equal to this object.
     * Returns true if they are equal.
     * <P>
     * Equality in this case means that the objects reference equivalent objects and specify 
     * equivalent permission sets. But this does not imply anything more.
     * Although two permissions with different object ids may be "equivalent"
     * in some sense, they will be considered UNEQUAL because this is the best
     * we can do.
     *
     * @param obj    Object to compare with this object
     * @return   <code>true</code> if objects are equal, otherwise <code>
     *          false</code>
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof PermissionImpl)
        {
            PermissionImpl other = (PermissionImpl) obj;

            if (other.encodedAction != encodedAction)
                return false;

            // When both permissions come from the factory, neither ObjectID is null. The
            // comparison then relies on ObjectID.equals.
            if (!other.getObjectID().equals(oid))
                return false;

            return true;
        }

        return false;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Equal permissions have equal oid hashes and encodings, so their hashes match. Only the
        // low 8 bits of the action survive the shift. For example, action 3 with oid hash 0x10
        // gives 0x03000000 | 0x10 = 0x03000010. The OR can also merge bits with the high bits of
        // the oid hash.
        return oid.hashCode() | encodedAction << 24;
    }
}
