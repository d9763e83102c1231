/*
 * Re-exposes the portal credential slot configuration type under this package without adding any
 * members.
 */
package com.ibm.wps.portletservice.credentialvault;

public interface CredentialSlotConfig extends  com.ibm.portal.portlet.service.credentialvault.CredentialSlotConfig
{

}
