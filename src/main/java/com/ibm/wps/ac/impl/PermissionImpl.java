/*
 * Represents one permission as an action, stored as its encoded long, paired with the resource's
 * ObjectID. Equality and hashing use only these two values, so two instances built from the same
 * action and an equal resource compare equal.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.util.ObjectIDUtils;

final public class PermissionImpl implements Permission
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
        + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. "
        + "2001, 2005 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure"
        + " restricted by GSA ADP Schedule "
        + "Contract with Example Corp.";

    ObjectID oid;

    long encodedAction;

    /**
     * The action must be an ActionImpl, since only its encoded value is kept. The ObjectID is
     * stored as passed.
     */
    PermissionImpl(Action action, ObjectID resourceID)
    {
        this.encodedAction = ((ActionImpl)action).getEncoded();
        this.oid = resourceID;
    }

    long getEncodedAction()
    {
        return this.encodedAction;
    }

    ObjectID getObjectID()
    {
        return this.oid;
    }

    public String toString()
    {
        return "[" + ActionImpl.toString(this.encodedAction) + ":" + ObjectIDUtils.dump(this.oid) + "]";
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof PermissionImpl)
        {
            PermissionImpl other = (PermissionImpl)obj;

            if (other.encodedAction != this.encodedAction)
            {
                return false;
            }

            if (!other.getObjectID().equals(this.oid))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Equal permissions share the encoded action and have equal ObjectIDs, so XOR-ing the two
        // hashes gives equal results, as equals requires.
        return this.oid.hashCode() ^ ActionImpl.hashCode(this.encodedAction);
    }
}
