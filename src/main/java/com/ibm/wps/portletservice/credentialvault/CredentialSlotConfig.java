package com.ibm.wps.portletservice.credentialvault;

import com.ibm.portal.ObjectID;

/**
 * Stub for a deprecated interface of the old Credential Vault API.
 * <P>
 * This interface should never be used by new development.
 */
public interface CredentialSlotConfig extends com.ibm.portal.portlet.service.credentialvault.CredentialSlotConfig
{
    public abstract ObjectID getSegmentObjectID();

    public abstract ObjectID getCPIID();
}
