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
public abstract class BinaryCredential extends ActiveCredential 
{
    private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * @see ActiveCredential#init(Map)
     */
    public void init(Map parameters) throws Exception
    {
        // The cast throws ClassCastException if the map holds a different kind of secret. A
        // missing key replaces the default secret with null, and the field stays null after the
        // exception below.
        secret = (BinaryCredentialSecret) parameters.get(KEY_CREDENTIAL_SECRET);

        if ( secret == null )
            throw new Exception("credential secret not set.");

        super.init(parameters);
    }

	public int getSecretType()
	{
		// This reads this class's secret field, which hides the one in Credential. The inherited
		// method would read the parent's default secret instead.
		return secret.getType();
	}
	
	
    protected BinaryCredentialSecret secret = new BinaryCredentialSecret();
}
