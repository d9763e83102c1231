package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Implementions of this abstract class represent a wrapper for a credential.
 * </p>
 * <p>
 * Each credential will contain only a secret.
 * </p>
 */
public abstract class Credential implements Serializable,
        com.ibm.portal.portlet.service.credentialvault.credentials.Credential
{

    static final long serialVersionUID = 5100L;

    protected static final String LOGGER_NAME = "com.ibm.wps.sso.credentialvault";

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    public Credential()
    {
        initialized = false;
    }

    /**
     * Creates a Credential object initialized with the information provided in
     * the parameter.
     * 
     * @param params A Map object to initialize the credential with.
     * @throws InstantiationException if the initialization fails
     */
    public Credential(Map params) throws InstantiationException
    {
        // Any failure in init, including one from a subclass override, becomes an
        // InstantiationException carrying only the cause's toString text, not the cause itself.
        this();
        try
        {
            init(params);
        }
        catch (Exception e)
        {
            throw new InstantiationException(
                    "Could not initialize credential. Nested exception is: "
                            + e.toString());
        }
    }

    /**
     * Marks the credential as initialized.
     * 
     * @param params
     */
    public void init(Map params) throws Exception
    {
        // Overrides that check their input first and call this last leave the flag false when a
        // check fails.
        this.initialized = true;
    }

    /**
     * Returns the type of the secret in the credential's secret object.
     * 
     * @return The type of the secret.
     */
    public int getSecretType()
    {
        // Reads the base field; subclasses that hide secret must override this.
        return this.secret.getType();
    }

    /**
     * Always throws, as the base class is neither active nor passive;
     * subclasses override this.
     */
    public boolean isActive()
    {
        throw new RuntimeException(
                "Abstract base class 'Credential' is neither active nor passive!");
    }

    /**
     * The parameters of the credential.
     * 
     * @return An empty Map object.
     */
    public Map getCredentialSlotParameters()
    {
        // A new map on every call, so changes made by the caller never reach the credential.
        return new HashMap();
    }

    /**
     * The secret stored in the credential
     */
    protected CredentialSecret secret = new CredentialSecret();

    /**
     * Throws unless init has run to completion on this instance.
     */
    protected void checkInitialized()
    {
        if (this.initialized == false)
        {
            throw new RuntimeException(
                    "Credential hasn't been initialized yet!");
        }
    }

    private boolean initialized = false;

}
