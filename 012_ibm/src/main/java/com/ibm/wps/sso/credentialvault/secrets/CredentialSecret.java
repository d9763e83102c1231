package com.ibm.wps.sso.credentialvault.secrets;

/**
 * CredentialSecret is the base class of all credential secrets.
 * It exposes the general properties of a secret: 
 * <li> data type id
 * <li> whether the secret has been initialized
 *
 * Subclasses allow for further specialization of the secret itself.
 * 
 * It is the parent of
 * {@link com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret UserPasswordCredentialSecret}
 * {@link com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret JavaObjectCredentialSecret}
 * {@link com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret BinaryCredentialSecret}
 * {@link com.ibm.wps.sso.credentialvault.secrets.ExternalCredentialSecret ExternalCredentialSecret}
 * {@link com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret JaasSubjectCredentialSecret}
 *
 * @see com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.ExternalCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret
 * @see com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret
 */

public class CredentialSecret 
{

private static final String COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) " + 
    "Copyright Sample Vendor Inc. 2001, 2004 - All Rights reserved. US Government " + 
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Sample Vendor Inc.";

/**
 * Secret type is not defined.
 */
public static final int TYPE_UNDEFINED = 0;

/**
 * Secret type is implemented by
 * {@link com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret UserPasswordCredentialSecret}
 * @see com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret
 */
public static final int TYPE_USERID_STRING_PASSWORD_STRING = 1;

/**
 * Secret type is implemented by
 * {@link com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret BinaryCredentialSecret}
 * @see com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret
 */
public static final int TYPE_BYTEARRAY = 2;

/** 
 * Secret type is implemented by
 * {@link com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret JavaObjectCredentialSecret}
 * @see com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret
 */
public static final int TYPE_JAVA_OBJECT = 3;

/**
 * Secret type is implemented by
 * {@link com.ibm.wps.sso.credentialvault.secrets.ExternalCredentialSecret ExternalCredentialSecret}
 * @see com.ibm.wps.sso.credentialvault.secrets.ExternalCredentialSecret
 */
public static final int TYPE_NO_SECRET_DATA = 4;

/**
 * Secret type is implemented by
 * {@link com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret JaasSubjectCredentialSecret}
 * @see com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret
 */
public static final int TYPE_JAAS_SUBJECT = 5;

/**
 * Returns the name of the class implementing the given secret type id.
 */
public static String getCredentialSecretClassName(int type)
{
	return secretTypeClassName[type];
}

protected boolean initialized = false;

public int getType()
{
	return TYPE_UNDEFINED;
}

////////////////////   Housekeeping code for secrets type   ////////////////////

// indexed by the TYPE_* constants
private static String[] secretTypeClassName =
{
	CredentialSecret.class.getName(),
	UserPasswordCredentialSecret.class.getName(),
	BinaryCredentialSecret.class.getName(),
	JavaObjectCredentialSecret.class.getName(),
	ExternalCredentialSecret.class.getName(),
	JaasSubjectCredentialSecret.class.getName()
};

/**
 * Returns true if the object has been initialized.
 * Initially the object is not initialized.
 * It is initialized by one of the "set" methods or initializing
 * constructors provided by derived subclasses.
 */
public boolean isInitialized()
{
	return initialized;
}

}
