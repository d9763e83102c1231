package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract parent class for all credentials.
 * 
 * <p> Implementing classes should call the _init_ method on the super class in their init method.
 */
public abstract class Credential implements Serializable 
{
    private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * This is the key for looking up the credential secret in the _init_ method.
     */
    public static final String KEY_CREDENTIAL_SECRET = "CREDENTIAL_SECRET_KEY";

    /**
     * The logger name to be used by all credential vault classes.
     * 
     * @see com.ibm.wps.logging.LogManager#getLogManager
     */
    protected static final String LOGGER_NAME = "com.ibm.wps.sso.credentialvault";

    /**
     * Constructor.
     */
    public Credential()
    {
        initialized = false;
    }

    /**
     * Constructor.
     * 
     * @see #init
     */
    public Credential(Map parameters) throws InstantiationException
    {
        this();

        try
        {
            // init is overridable, so a subclass's init runs before that subclass's field
            // initializers. Any field it assigns that also has an initializer is reset once this
            // constructor returns.
            init(parameters);
        }
        catch (Exception e)
        {
            // Any failure becomes an InstantiationException, and only the cause's text is kept.
            throw new InstantiationException("Could not initialize credential. Nested exception is: " + e.toString());
        }
    }


    /**
     * Marks the credential as initialized.
     */
    public void init(Map parameters) throws Exception
    {
        initialized = true;
    }

    

    

    /**
     * This is a convenience method equivalent to getSecret().getType()
     * @return the secretType
     */
    public int getSecretType()
    {
        // This reads the base-class field. Subclasses that declare their own secret field hide
        // this one and override this method to read theirs.
        return secret.getType();
    }

    /**
     * The base class is neither active nor passive; always throws.
     */
    public boolean isActive()
    {
        // Every concrete credential has to override this.
        throw new RuntimeException("Abstract base class 'Credential' is neither active nor passive!");
    }

    protected void checkInitialized()
    {
        // initialized is set only by Credential.init, so this fails if a subclass's init chain
        // never reaches it.
        if (!initialized) throw new RuntimeException("Credential hasn't been initialized yet!");
    }


    protected CredentialSecret secret = new CredentialSecret();
    private boolean initialized = false;

    /**
     * Returns the credential slot parameters.
     * By default this is an empty map.
     */
    public Map getCredentialSlotParameters( ) 
    {
        // A new map is built on each call, so callers may modify it without affecting later calls.
        Map parameters = new HashMap();                

        return parameters;
    }
}
