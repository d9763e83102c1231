package com.ibm.wps.portletservice.credentialvault;

import org.apache.jetspeed.portlet.PortletException;

/**
 * This exception is thrown when a credential was passed without
 * a corresponding credential secret
 *
**/
public class CredentialSecretNotSetException extends
		PortletException
{
	/**
	 * The class declares no constructor, so only the implicit no-argument one exists.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";
}
