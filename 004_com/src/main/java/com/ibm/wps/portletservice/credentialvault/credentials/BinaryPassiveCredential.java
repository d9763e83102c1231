package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret;

import java.util.Map;

/**
 * This is the base class for all classes that store secrets of type #CredentialSecretImpl.BINARY.
 * The _init_ method has to be called once before a credential can be used.
 * 
 * <p> Implementing classes should call the _init_ method on the super class in their init method. 
 * The _secret_ member has to be initialized in the implementing class before
 * calling the super classes _init_ method.
 * 
 * @see com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret
 */
public class BinaryPassiveCredential extends PassiveCredential 
{
    private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * @see PassiveCredential#init(Map)
     */
    public void init(Map parameters) throws Exception
    {
        // The cast throws ClassCastException for a different secret type. A missing key leaves the
        // field null when the exception below is thrown.
        secret = (BinaryCredentialSecret) parameters.get(KEY_CREDENTIAL_SECRET);

        if ( secret == null )
            throw new Exception("credential secret not set.");

        // The parent init runs only after the secret has passed the null check.
        super.init(parameters);
    }

    public byte[] getSecret()
    {
        return  secret.getSecret();
    } 
    
	public int getSecretType()
	{
		// This is overridden because the secret field below hides Credential's. The inherited
		// method would report the parent's default secret.
		return secret.getType();
	}
	
	
    protected BinaryCredentialSecret secret = new BinaryCredentialSecret();
}
