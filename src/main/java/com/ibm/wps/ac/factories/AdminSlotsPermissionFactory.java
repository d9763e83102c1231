package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Unlike most factories here, it does not extend BasePermissionFactory, so no change-access-rights
 * permission is required. Segment operations take the segment id, creating a segment takes its
 * slot id, and creating a slot takes no id.
 */
public interface AdminSlotsPermissionFactory
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * @param credential slot id
     * @return guarding permissions collection.
     */
    public PermissionCollection getCreateCredentialSegmentPermissions(ObjectID slotOID);
    

    /**
     * @param credential segment id
     * @return guarding permissions collection.
     */
    public PermissionCollection getDeleteCredentialSegmentPermissions(ObjectID segmentOID);


    /**
     * @param credential segment id
     * @return guarding permissions collection.
     */
    public PermissionCollection getEditCredentialSegmentPermissions(ObjectID segmentOID);
    
    
    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getCreateCredentialSlotPermissions();


    /**
     * @param credential slot id
     * @return guarding permissions collection.
     */
    public PermissionCollection getDeleteCredentialSlotPermissions(ObjectID slotOID);
    

    /**
     * @param credential slot id
     * @return guarding permissions collection.
     */
    public PermissionCollection getEditCredentialSlotPermissions(ObjectID slotOID);
    

    /**
     * @param credential slot id
     * @return guarding permissions collection.
     */
    public PermissionCollection getUseCredentialPermissions(ObjectID slotOID);
}
