package com.ibm.wps.sso.credentialvault.secrets;

/**
 * Use this class if your credential is represented by the userID-Password pair.
 * 
 * Basically this is the container for the security secrets which is transferred into the storage
 * when the vaults are requested to do save.
 * 
 * 
 * @see com.ibm.wps.sso.credentialvault.secrets.ExternalCredentialSecret 
 * @see com.ibm.wps.sso.credentialvault.secrets.CredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret
 */
public class UserPasswordCredentialSecret extends CredentialSecret
{

private static final String COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) " + 
    "Copyright Sample Vendor Inc. 2001, 2004 - All Rights reserved. US Government " + 
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Sample Vendor Inc.";

private String userId;
private char[] password;

public UserPasswordCredentialSecret()
{
}

public UserPasswordCredentialSecret(String userId, char[] password)
{
	setSecret(userId, password);				
}

// ********************* Parts of CredentialSecret Implementation ***********//

public int getType()
{
	return TYPE_USERID_STRING_PASSWORD_STRING;
}


// ********************** Accessor methods **********************************//

/**
 * Get UserPasswordCredentialSecret user id. 
 * Use this method to obtain the user identity information<br>
 */
public String getUserId()
{
	return userId;
}

/**
 * Get UserPasswordCredentialSecret password.
 * Use this method to obtain the password associated with the user id.
 */
public char[] getPassword()
{
	return password;
}

/**
 * <p>Set user ID and password.</p>
 */
public void setSecret(String userId, char[] password)
{
	this.userId = userId;
	this.password = password;
	initialized = true;
}

}
