package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * This interface provides access methods to access database records of links between application roles and roles.
 * A link is a connection of one application role with a role.
 * 
 * You can not instantiate this class directly. Use the <code>LinkApplicationRoleToRoleHome</code> object
 * for this.
 * @see LinkApplicationRoleToRoleHome
 */
public interface LinkApplicationRoleToRole extends ACResource {

/**
 * Implicitly public, static and final. Readers get the value inlined at compile time and must be
 * recompiled to pick up a change.
 */
static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the ApplicationRole OID of the Link.
     * 
     * @return ObjectID that is the ApplicationRole OID
     */
    public ObjectID getApplicationRoleID();

    /**
     * Returns the Role OID of the Link.
     * 
     * @return ObjectID that is the Role OID
     */
    public ObjectID getRoleID();

}
