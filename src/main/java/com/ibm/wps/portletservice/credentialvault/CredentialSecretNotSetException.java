package com.ibm.wps.portletservice.credentialvault;

import org.apache.jetspeed.portlet.PortletException;

/**
 * Stub for a deprecated exception of the old Credential Vault API.
 * <P>
 * This class should never be used by new development.
 */
public class CredentialSecretNotSetException extends PortletException
{

    /**
     * No code in this class reads this constant; it only holds the licence text. The class
     * declares no constructors, so only the implicit no-argument one exists.
     */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright " + "Example Vendor 2001, 2008 - All Rights " + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with Example Vendor.";
}
