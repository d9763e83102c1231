package com.ibm.wps.sso.credentialvault.secrets;

import javax.security.auth.Subject;

/**
 * <p>Use this class if the secret to be stored is a JAAS subject.</p>
 *
 * @see com.ibm.wps.sso.credentialvault.secrets.CredentialSecret
 */

public class JaasSubjectCredentialSecret extends CredentialSecret
{

private static final String COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) " + 
    "Copyright Sample Vendor Inc. 2001, 2004 - All Rights reserved. US Government " + 
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Sample Vendor Inc.";

private Subject secret;

public JaasSubjectCredentialSecret()
{
}

public JaasSubjectCredentialSecret(Subject secret)
{
	setSecret(secret);			
}

public int getType()
{
	return TYPE_JAAS_SUBJECT;
}

// ********************** Accessor methods **********************************//

/**
 *  Returns the {@link javax.security.auth.Subject} of this Credential Secret.
 */
public Subject getSecret()
{
	return secret;
}

/*
Set the new JaasSubject secret
*/
public void setSecret(Subject secret)
{
	this.secret = secret;
	initialized = true;
}

}
