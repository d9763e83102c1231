/*
 * Portlet exception signalling that a credential's secret has not been set;
 * CredentialVaultService.getCredential declares it. Its only constructor passes no detail message
 * to the superclass.
 */
package com.ibm.wps.portletservice.credentialvault;

import org.apache.jetspeed.portlet.PortletException;

public class CredentialSecretNotSetException extends PortletException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Creates a new CredentialSecretNotSetException with no
     * detailed message.
     */
    public CredentialSecretNotSetException ()
    {
        super ();
    }

}
