package com.ibm.wps.sso.credentialvault.secrets;

/**
 * Use this class if the secret information is kept outside of the portal
 * and only the association of the user with the external secret is needed.
 * This secret carries no data and is initialized on construction.
 *
 * @see com.ibm.wps.sso.credentialvault.secrets.ExternalCredentialSecret 
 * @see com.ibm.wps.sso.credentialvault.secrets.CredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret
 */

public class ExternalCredentialSecret extends CredentialSecret
{
private static final String COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) " + 
    "Copyright Sample Vendor Inc. 2001, 2004 - All Rights reserved. US Government " + 
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Sample Vendor Inc.";

public ExternalCredentialSecret()
{
	initialized = true;			
}

public int getType()
{
	return TYPE_NO_SECRET_DATA;
}

}
