package com.ibm.wps.sso.credentialvault.secrets;

/**
 * <p>Binary secret is the subclass of  
 * {@link com.ibm.wps.sso.credentialvault.secrets.CredentialSecret CredentialSecret}
 * that holds a secret represented by an array of bytes.
 * The consumer of this secret deals with interpreting this data.
 * 
 * @see com.ibm.wps.sso.credentialvault.secrets.CredentialSecret
 *
 */

public class BinaryCredentialSecret extends CredentialSecret {

private static final String COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) " + 
    "Copyright Sample Vendor Inc. 2001, 2004 - All Rights reserved. US Government " + 
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Sample Vendor Inc.";

private byte[] secret;

public BinaryCredentialSecret()
{
}

public BinaryCredentialSecret(byte[] secret)
{
   setSecret(secret);
}

// ********************* Parts of CredentialSecret Implementation ***********//

/**
 * Returns the type of this implementation. 
 * Subclasses return different values
 */
public int getType()
{
	return TYPE_BYTEARRAY;
}


// ********************** Accessor methods **********************************//

/**
 * Get BinaryCredentialSecret. 
 * Use this method to obtain the binary data object<br>.
 * 
 * @return Byte array of data to be used by the implementation
 * @see com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret 
 **/
public byte[] getSecret()
{
   return secret;
}

/**
 * <p>Set binary credential secret</p>
 * 
 * @param secret security secret which can be encoded into byte array
 */
public void setSecret(byte[] secret)
{
   this.secret = secret;
   initialized = true;
}

}
