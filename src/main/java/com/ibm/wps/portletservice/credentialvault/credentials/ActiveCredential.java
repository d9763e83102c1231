package com.ibm.wps.portletservice.credentialvault.credentials;

/**
 * Stub for a deprecated class of the old Credential Vault API.
 * <P>
 * This class should never be used by new development.
 */
abstract public class ActiveCredential
	extends Credential
	implements com.ibm.portal.portlet.service.credentialvault.credentials.ActiveCredential
{	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
	                                        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
	                                        "US Government Users Restricted Rights - Use, duplication or disclosure " +
	                                        "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Kept equal across these credential classes. Changing it makes previously serialized
     * instances fail to deserialize.
     */
    static final long serialVersionUID = 5100L;

	/**
     * Returns <code>true</code>, this is an active credential.
     *
     * @see Credential#isActive()
     */
    public final boolean isActive()
    {
        // Final, so no subclass can report itself passive. It replaces the base method, which
        // always throws.
        return true;
    }
}
