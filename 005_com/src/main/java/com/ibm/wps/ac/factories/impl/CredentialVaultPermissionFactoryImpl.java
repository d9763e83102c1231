package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.CredentialVaultPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * Credential vault permissions. Unlike the category factory, most results here are passed through
 * setKey with a PermissionCollectionKey.
 */
public class CredentialVaultPermissionFactoryImpl
    extends BasePermissionFactoryImpl
    implements CredentialVaultPermissionFactory
{
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example, 5724-E76 and " + "5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted " + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets the permission collection for adding a credential segment to the 
     * Portal Credential Vault.
     * 
     * @return PermissionCollection PermissionCollection object containing the 
     *    permissions required to add a credential segment to the Portal 
     *    Credential Vault.
     */    
    public PermissionCollection getCreateCredentialSegmentPermissions()
    {
        // No segment ID is needed to create one, so the shared ADDCHILD collection is returned,
        // without a key.
        return ADDCHILD_CREDENTIAL_VAULT_PERMISSION_COLLECTION;
    }
    
    
    /**
     * Gets the permission collection for deleting a credential segment from the 
     * Portal Credential Vault.
     * 
     * @param credentialSegmentID the credential segment ID
     * @return PermissionCollection PermissionCollection object containing the 
     *    permissions required to delete a credential segment from the Portal 
     *    Credential Vault.
     */    
    public PermissionCollection getDeleteCredentialSegmentPermissions(ObjectID credentialSegmentID)
    {
        getPermissionCollection(Action.DELETE, credentialSegmentID);
        // The DELETE collection for the segment is tagged DELETE_CREDENTIAL_SEGMENT before it is
        // handed back.
        return setKey(
            getPermissionCollection(Action.DELETE, credentialSegmentID),
            PermissionCollectionKey.DELETE_CREDENTIAL_SEGMENT);
    }

    
    /**
     * Gets the permission collection for modifying a credential segment in the 
     * Portal Credential Vault.
     * 
     * @param credentialSegmentID the credential segment ID
     * @return PermissionCollection PermissionCollection object containing the 
     *    permissions required to modify a credential segment from the Portal 
     *    Credential Vault.
     */    
    public PermissionCollection getEditCredentialSegmentPermissions(ObjectID credentialSegmentID)
    {
        return setKey(
            getPermissionCollection(Action.EDIT, credentialSegmentID),
            PermissionCollectionKey.EDIT_CREDENTIAL_SEGMENT);
    }    
    
    
    /**
     * Gets the permission collection for adding a credential slot to a specific 
     * credential segment of the Portal Credential Vault.
     * 
     * @param credentialSegmentID the credential segment ID to which the credential slot 
     *     is added to.
     * @return PermissionCollection PermissionCollection object containing the 
     *    permissions required to add a credential slot to the Portal 
     *    Credential Vault.
     */    
    public PermissionCollection getCreateCredentialSlotPermissions(ObjectID credentialSegmentID)
    {
        // Needs both ADD_CHILD and VIEW on the parent segment. Only the segment is checked, since
        // the method is given no slot ID.
        return setKey(
            getPermissionCollection(accessControl.createPermission(Action.ADD_CHILD, credentialSegmentID),
            accessControl.createPermission(Action.VIEW, credentialSegmentID)),
            PermissionCollectionKey.CREATE_CREDENTIAL_SLOT);
    }

    /**
     * Gets the permission collection for deleting a credential slot from the 
     * Portal Credential Vault.
     * 
     * @param credentialSlotID the credential slot ID
     * @return PermissionCollection PermissionCollection object containing the 
     *    permissions required to delete a credential slot from the Portal 
     *    Credential Vault.
     */    
    public PermissionCollection getDeleteCredentialSlotPermissions(ObjectID credentialSlotID)
    {
        // Deleting a slot checks only the slot itself, not the segment that holds it.
        return setKey(
            getPermissionCollection(Action.DELETE, credentialSlotID), PermissionCollectionKey.DELETE_CREDENTIAL_SLOT);
    }
    
    /**
     * Gets the permission collection for modifying a credential slot from the 
     * Portal Credential Vault.
     * 
     * @param credentialSlotID the credential slot ID
     * @return PermissionCollection PermissionCollection object containing the 
     *    permissions required to modify a credential slot from the Portal 
     *    Credential Vault.
     */    
    public PermissionCollection getEditCredentialSlotPermissions(ObjectID credentialSlotID)
    {
        // Editing a slot likewise checks EDIT on the slot alone.
        return setKey(
            getPermissionCollection(Action.EDIT, credentialSlotID), PermissionCollectionKey.EDIT_CREDENTIAL_SLOT);
    }      
    
    
    /**
     * Gets the permission collection for viewing a credential from the 
     * Portal Credential Vault
     * 
     * @param credentialSlotID the credential slot ID
     * @return PermissionCollection  PermissionCollection object containing the 
     *    permissions required to view a credential from the Portal 
     *    Credential Vault.
     */    
    public PermissionCollection getUseCredentialPermissions(ObjectID credentialSlotID)
    {
        // Using a credential needs only VIEW on its slot; there is no separate use action.
        return setKey(
            getPermissionCollection(Action.VIEW, credentialSlotID), PermissionCollectionKey.USE_CREDENTIAL);
    }
    
}
