package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * A SuperRole has a name, alias, parent OID and externalized flag; LinkSuperRoleToRole and
 * LinkUserToSuperRole refer to it by ObjectID.
 */
public interface SuperRole extends ACResource {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Name
    public String getName();

    public void setName(String name);

    // Alias

    /**
     * Get the alias of this SuperRole
     */
    public String getAlias();

    public void setAlias(String alias);

    /**
     * Get the ID of the parent resource
     */
    public ObjectID getParentOID();

    public void setParentOID(ObjectID parent);

    // External Flag
    public boolean isExternalized();

    public void setExternalized(boolean flag);
}
