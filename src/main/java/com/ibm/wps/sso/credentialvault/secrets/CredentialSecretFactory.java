package com.ibm.wps.sso.credentialvault.secrets;

/**
 * The CredentialSecretFactory is implementation of a CredentialSecretFactory for the WebSphere Portal.
 */
public class CredentialSecretFactory implements com.ibm.portal.portlet.service.credentialvault.spi.secrets.CredentialSecretFactory {

	static private final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Creates a CredentialSecret of a given type. Unknown types yield a plain CredentialSecret.
	 *
	 * @param type The type of secret to create.
	 * @return A CredentialSecret.
	 */
	public com.ibm.portal.portlet.service.credentialvault.spi.secrets.CredentialSecret createSecret(int type) {
		Object object = null;

		CredentialSecret secret;

		// Each type number must match the class's getType result and its index in
		// CredentialSecret's class-name table.
		if (type == 2)
		{
			secret = new BinaryCredentialSecret();
		}
		else if (type == 5)
		{
		    secret = new JaasSubjectCredentialSecret();
		}
		else if (type == 3)
		{
		    secret = new JavaObjectCredentialSecret();
		}
		else if (type == 4)
		{
		    secret = new ExternalCredentialSecret();
		}
		else if (type == 1)
		{
		    secret = new UserPasswordCredentialSecret();
		}
		else
		{
			// Negative types, 0 and types above 5 all end here, so a new type needs its own
			// branch.
			secret =  new CredentialSecret();
		}

		return secret;
	}
}
