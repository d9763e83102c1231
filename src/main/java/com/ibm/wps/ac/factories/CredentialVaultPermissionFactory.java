package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This is an simple interface used to define methods  
 * returning a PermissionCollection for use with the Access Control Client.
 * This interface depends on an ObjectID being passed in.
 */

public interface CredentialVaultPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Takes no argument; every other method here is scoped to a segment or slot ID.
     */
    public PermissionCollection getCreateCredentialSegmentPermissions();

    public PermissionCollection getDeleteCredentialSegmentPermissions(ObjectID segment);

    public PermissionCollection getEditCredentialSegmentPermissions(ObjectID segment);

    /**
     * Creating a slot takes a slot ID, not the ID of an enclosing segment.
     */
    public PermissionCollection getCreateCredentialSlotPermissions(ObjectID slot);

    public PermissionCollection getDeleteCredentialSlotPermissions(ObjectID slot);

    public PermissionCollection getEditCredentialSlotPermissions(ObjectID slot);

    /**
     * Uses a slot ID, as the other slot methods do.
     */
    public PermissionCollection getUseCredentialPermissions(ObjectID slot);

}
