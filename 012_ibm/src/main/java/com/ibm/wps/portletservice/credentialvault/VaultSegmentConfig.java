/*
 * Declares read-only accessors that describe a vault segment's identity, user mapping, adapter
 * type and accepted secret types; it holds no state itself.
 */
package com.ibm.wps.portletservice.credentialvault;

import com.ibm.portal.ObjectID;

public interface VaultSegmentConfig
{

    public String getName();

    public ObjectID getPortalObjectID();

    public String getDescription();

    public boolean isUserMapped();

    public String getVaultAdapterType();

    public int[] getSupportedSecretTypes();

}
