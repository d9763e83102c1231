package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * <p>Interface for a factory that provides access to a collection of Permissions related to
 * the Credential Vault.
 */
public interface CredentialVaultPermissionFactory extends BasePermissionFactory {

    /**
     * Creating a segment takes no argument. Creating a slot takes the segment's ID, while deleting
     * or editing a slot takes the slot's own ID, and using a credential takes the credential's ID.
     * All are plain ObjectIDs, so passing a segment ID where a slot ID is expected compiles
     * without complaint. getChangeAccessRightsPermissions is inherited and must also be
     * implemented.
     */
    final static String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
                                       "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
                                       "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * <p>Returns the permissions associated with creating a Credential Segment.
     * @return PermissionCollection
     */
    public PermissionCollection getCreateCredentialSegmentPermissions();
    
    /**
     * <p>Returns the permissions associated with deleting a Credential Segment.
     * @param segmentId the ID of the Credential Segment.
     * @return PermissionCollection
     */
    public PermissionCollection getDeleteCredentialSegmentPermissions(ObjectID segmentId);
    
    /**
     * <p>Returns the permissions associated with editing a Credential Segment.
     * @param segmentId the ID of the Credential Segment.
     * @return PermissionCollection
     */
    public PermissionCollection getEditCredentialSegmentPermissions(ObjectID segmentId);

    /**
     * <p>Returns the permissions associated with creating a Credential Slot.
     * @param segmentId the ID of the Credential Segment.
     * @return PermissionCollection
     */
    public PermissionCollection getCreateCredentialSlotPermissions(ObjectID segmentId);
    
    /**
     * <p>Returns the permissions associated with deleting a Credential Slot.
     * @param slotId the ID of the Credential Slot.
     * @return PermissionCollection
     */
    public PermissionCollection getDeleteCredentialSlotPermissions(ObjectID slotId);
    
    /**
     * <p>Returns the permissions associated with editing a Credential Slot.
     * @param slotId is the ID of the Credential Slot.
     * @return PermissionCollection
     */
    public PermissionCollection getEditCredentialSlotPermissions(ObjectID slotId);

    /**
     * <p>Returns the permissions associated with using a Credential.
     * @param credentialId the ID of the Credential.
     * @return PermissionCollection
     */
    public PermissionCollection getUseCredentialPermissions(ObjectID credentialId);

}
