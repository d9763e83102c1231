package com.ibm.wps.portletservice.credentialvault;

import com.ibm.wps.util.ObjectID;

/**
 * CredentialVaultService.getAllVaultSegments returns these in a List. getSupportedSecretTypes
 * returns an array, so one segment may accept several secret types.
 */
public interface VaultSegmentConfig
{
    /** @return the name of the segment. */
    public String getName();

    /** @return the ObjectID of the segment. */
    public ObjectID getObjectID();
    
    /** @return the segment description. */
    public String getDescription();

    /** @return the secret types supported by the segment. */
    public int[] getSupportedSecretTypes();
        
    /** @return true if per-user credential storage, or false if in the
     * main credential store.
     */
    public boolean isUserMapped();

    /** @return the credential vault adapter type */
    public String getVaultAdapterType();
}
