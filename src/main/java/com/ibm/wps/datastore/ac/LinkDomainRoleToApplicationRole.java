package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * This interface provides access methods to access database records of links between domain roles and application roles.
 * A link holds the domain role ID, the application role ID and the membership type, coded as long integer.
 * 
 * You can not instantiate this class directly. Use the <code>LinkDomainRoleToApplicationRoleHome</code> object
 * for this.
 * @see LinkDomainRoleToApplicationRoleHome
 */
public interface LinkDomainRoleToApplicationRole extends ACResource {

/**
 * Implicitly public static final, inherited by every implementation. The value is inlined into
 * readers at compile time, so a change takes effect only after recompiling them.
 */
static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the ApplicationRole OID of the Link.
     * 
     * @return ObjectID that is the ApplicationRole OID
     */
    public ObjectID getApplicationRoleID();

    /**
     * Returns the DomainRole OID of the Link.
     * 
     * @return ObjectID that is the DomainRole OID
     */
    public ObjectID getDomainRoleID();

    /**
     * Returns the membership type of the Link.
     * 
     * @return the membership type as long
     */
    public long getDependentMembershipType();
}
