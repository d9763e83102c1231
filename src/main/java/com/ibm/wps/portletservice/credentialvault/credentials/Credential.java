package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;

import java.io.Serializable;
import java.util.Map;

/**
 * Stub for a deprecated class of the old Credential Vault API.
 * <P>
 * This class should never be used by new development.
 */
abstract public class Credential implements Serializable,
        com.ibm.portal.portlet.service.credentialvault.credentials.Credential {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
                    "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Shared value across the credential classes. Changing it breaks deserialization of stored
     * instances.
     */
    static final long serialVersionUID = 5100L;

    protected static final String LOGGER_NAME = "com.ibm.wps.sso.credentialvault";

    /**
     * Creates a new, not yet initialized instance of the credential.
     */
    public Credential() {
        initialized = false;
    }

    /**
     * Creates a new instance of the credential, using the given <code>parameters</code> for
     * initialization.
     *
     * @param parameters parameters to initialize the credential
     * @throws InstantiationException if the new credential could not be initialized. The message
     * contains information on the error.
     */
    public Credential(Map parameters) throws InstantiationException {
        // Subclass field initializers run only after this constructor returns. A value that init
        // stores in such a field is then replaced by its initializer.
        this();
        try {
            init(parameters);
        } catch (Exception ce) {
            // Any failure, including a RuntimeException, becomes an InstantiationException that
            // carries only the message text, not the cause object.
            throw new InstantiationException("Could not initialize credential. Nested exception is: " + ce.toString());
        }
    }

    /**
     * Used to give instance of this Credential the possibility to initialize its state.
     * Its caller is responsible for calling this method once before using any other methods.
     * This implementation only marks the credential as initialized.
     *
     * @param parameters parameters to initialize the credential instance
     * @throws CredentialVaultException use to throw an exception in case of an internal error
     */
    public void init(Map parameters) throws CredentialVaultException {
        // Subclasses validate their own parameters first and call this last, so the flag means
        // every check passed.
        initialized = true;
    }

    /**
     * Returns credential's secret type.
     *
     * @return A secret type defined in {@link com.ibm.portal.portlet.service.credentialvault.CredentialTypes}.
     * This implementation will never throw a CredentialVaultException.
     */
    public int getSecretType() {
        // Reads this class's secret field. Subclasses that declare their own secret field hide it
        // and must override this method.
        return secret.getType();
    }

    /**
     * Checks, if this credential is an active or passive one. Subclasses such as {@link ActiveCredential}
     * answer this; this base implementation always throws a RuntimeException.
     *
     * @return <code>true</code> for ActiveCredential, otherwise <code>false</code>.
     * @throws RuntimeException always, as the base class is neither active nor passive
     */
    public boolean isActive() {
        // ActiveCredential overrides this with a final true. A subclass that overrides neither way
        // gets this exception on every call.
        throw new RuntimeException("Abstract base class 'Credential' is neither active nor passive!");
    }

    /**
     * The secret from the Vault.  This is a CredentialSecret object that keeps typed secrets.
     */
    protected CredentialSecret secret = new CredentialSecret();

    /**
     * A flag that indicates whether {@link #init(Map)} has been called on this credential instance.
     */
    private boolean initialized = false;

    /**
     * Checks if the resource has been initialized. Throws an exception if not.
     *
     * @throws RuntimeException if the credential hasn't been initialized by calling {@link #init(Map)}
     */
    protected void checkInitialized() {
        // Unchecked, so callers catching only IOException or CredentialVaultException will not
        // catch it. Only some methods call this check.
        if (!initialized) {
            throw new RuntimeException("Credential hasn't been initialized yet!");
        }
    }
}
