package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * This interface provides access methods to access database records of links between application roles.
 * A link between application roles holds the parent application role ID, the child application role ID and the membership type, coded as long integer.
 * 
 * You can not instantiate this class directly. Use the <code>LinkApplicationRoleToApplicationRoleHome</code> object
 * for this.
 * @see LinkApplicationRoleToApplicationRoleHome
 */
public interface LinkApplicationRoleToApplicationRole extends ACResource {

/**
 * Implicitly public static final. As a compile-time constant it is inlined into readers, so
 * changing it requires recompiling them before they see the new value.
 */
static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the parent ApplicationRole OID of the Link.
     * 
     * @return ObjectID that is the parent ApplicationRole OID
     */
    public ObjectID getParentOID();

    /**
     * Returns the child ApplicationRole OID of the Link.
     * 
     * @return ObjectID that is the child ApplicationRole OID
     */
    public ObjectID getChildOID();

    /**
     * Returns the membership type of the Link.
     * 
     * @return the membership type as long
     */
    public long getDependentMembershipType();
}
