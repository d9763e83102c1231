package com.ibm.wps.sso.credentialvault.secrets;

/**
 *
 * Use this class if your secret is represented by the java object or set of objects
 * which may be used to authenticate the user.
 * <br>This class is similar to UserPasswordCredentialSecret in a way that
 * it provides a container for the object which is then transferred into the storage
 * when the vaults are requested to do save.
 * 
 * 
 * @see com.ibm.wps.sso.credentialvault.secrets.ExternalCredentialSecret 
 * @see com.ibm.wps.sso.credentialvault.secrets.CredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret
 */

public class JavaObjectCredentialSecret extends CredentialSecret
{

private static final String COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) " + 
    "Copyright Sample Vendor Inc. 2001, 2004 - All Rights reserved. US Government " + 
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Sample Vendor Inc.";

private Object secret;

public JavaObjectCredentialSecret()
{
}

public JavaObjectCredentialSecret(Object secret)
{
	setSecret(secret);					
}

public int getType()
{
	return TYPE_JAVA_OBJECT;
}

// ********************** Accessor methods **********************************//

public Object getSecret()
{
	return secret;
}

public void setSecret(Object secret)
{
	this.secret = secret;
	initialized = true;
}

}
