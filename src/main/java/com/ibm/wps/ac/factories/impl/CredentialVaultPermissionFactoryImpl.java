/*
 * Builds the permission collections checked for credential vault work: creating, editing and
 * deleting segments and slots, and using a credential. Each method passes one action and object ID
 * to helpers inherited from BasePermissionFactoryImpl, or passes several permissions made by
 * accessControl. Every method except segment creation then tags the collection with a
 * PermissionCollectionKey through setKey. Segment creation instead returns a prebuilt inherited
 * collection.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.CredentialVaultPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * This class is used to create Permissions and PermissionCollections that can be used by several services.
 * A PolicyResolver bean would need to hold a reference of the <code>CredentialVaultPermissionFactory</code> to
 * resolve the permissions for service invocation.
 *
 **/
public class CredentialVaultPermissionFactoryImpl extends BasePermissionFactoryImpl implements CredentialVaultPermissionFactory {

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.CredentialVaultPermissionFactory#getCreateCredentialSegmentPermissions()
     */
    public PermissionCollection getCreateCredentialSegmentPermissions() {
        // No segment ID is needed here: every segment creation gets the same inherited add-child
        // collection, and no key is set on it in this method.
        return ADDCHILD_CREDENTIAL_VAULT_PERMISSION_COLLECTION;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.CredentialVaultPermissionFactory#getDeleteCredentialSegmentPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeleteCredentialSegmentPermissions(
        ObjectID theSegmentID) {
        getPermissionCollection(Action.DELETE, theSegmentID);
        // Checks DELETE on the segment ID, keyed DELETE_CREDENTIAL_SEGMENT; deleting a slot checks
        // the same DELETE action but gets DELETE_CREDENTIAL_SLOT, so only the key tells the two
        // collections apart.
        return setKey(getPermissionCollection(Action.DELETE,
                theSegmentID),
            PermissionCollectionKey.DELETE_CREDENTIAL_SEGMENT);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.CredentialVaultPermissionFactory#getEditCredentialSegmentPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getEditCredentialSegmentPermissions(
        ObjectID theSegmentID) {
        return setKey(getPermissionCollection(Action.EDIT,
                theSegmentID),
            PermissionCollectionKey.EDIT_CREDENTIAL_SEGMENT);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.CredentialVaultPermissionFactory#getCreateCredentialSlotPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getCreateCredentialSlotPermissions(
        ObjectID theSegmentID) {
        // Creating a slot puts two permissions on the parent segment, ADD_CHILD and VIEW, into one
        // collection, then keys it CREATE_CREDENTIAL_SLOT.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.ADD_CHILD,
                    theSegmentID),
                accessControl.createPermission(Action.VIEW, theSegmentID)),
            PermissionCollectionKey.CREATE_CREDENTIAL_SLOT);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.CredentialVaultPermissionFactory#getDeleteCredentialSlotPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeleteCredentialSlotPermissions(
        ObjectID theSlotID) {
        return setKey(getPermissionCollection(Action.DELETE,
                theSlotID),
            PermissionCollectionKey.DELETE_CREDENTIAL_SLOT);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.CredentialVaultPermissionFactory#getEditCredentialSlotPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getEditCredentialSlotPermissions(
        ObjectID theSlotID) {
        // Matches the segment edit check, EDIT on the given ID, but keys the result
        // EDIT_CREDENTIAL_SLOT instead of EDIT_CREDENTIAL_SEGMENT.
        return setKey(getPermissionCollection(Action.EDIT,
                theSlotID),
            PermissionCollectionKey.EDIT_CREDENTIAL_SLOT);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.CredentialVaultPermissionFactory#getUseCredentialPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getUseCredentialPermissions(
        ObjectID theCredentialSlotID) {
        // Using a credential is checked as VIEW on its slot, with no separate action; the
        // USE_CREDENTIAL key marks this purpose.
        return setKey(getPermissionCollection(Action.VIEW,
                theCredentialSlotID),
            PermissionCollectionKey.USE_CREDENTIAL);
    }
}
