/*
 * Describes one link record from a super role to a role, exposing both ends as ObjectIDs on top of
 * ACResource.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * 
 * Links a SuperRole to a Role
 */
public interface LinkSuperRoleToRole extends ACResource {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Only getters are declared, so neither end changes through this type.
     */
    public ObjectID getSuperRoleID();
    public ObjectID getRoleID();

}
