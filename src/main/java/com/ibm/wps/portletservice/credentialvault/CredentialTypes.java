package com.ibm.wps.portletservice.credentialvault;

/**
 * Stub for a deprecated interface of the old Credential Vault API.
 * <P>
 * This interface should never be used by new development.
 */
public interface CredentialTypes extends com.ibm.portal.portlet.service.credentialvault.CredentialTypes
{

}
