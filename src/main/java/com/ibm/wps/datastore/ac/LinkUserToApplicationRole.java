package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * This interface provides access to the links between principals and application roles.
 * A link is a connection of one application role with a principal, that denotes the role as assigned to a principal
 * 
 * You can not instantiate this class directly. Use the corresponding home object
 * for this.
 */
public interface LinkUserToApplicationRole extends ACResource {    

/**
 * Implicitly public static final. The compiler inlines the value into readers, so they must be
 * recompiled to see a change.
 */
static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the ObjectID of the parent, that is the principal
     * 
     * @return ObjectID that is the principal's OID
     */
    public ObjectID getPrincipalID();

    /**
     * Returns the ObjectID of the child, that is the application role
     * 
     * @return ObjectID that is the ApplicationRole OID
     */
    public ObjectID getApplicationRoleID();

}
