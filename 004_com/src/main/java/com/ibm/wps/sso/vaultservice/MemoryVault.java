package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.vaultservice.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.util.DataBackendException;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * In-memory implementation of VaultAdapter.
 * (Suitable for PoC work but would surely be replaced as
 *  part of any real implementation).
 * This vault can be intialized with:
 * com.ibm.wps.sso.vaultservice.MemoryVault
 * <p>
 * NOTES:
 * <ol>
 *  <li>This is a sample implementation of a Vault. Due to the
 *      simplicity of the implementation, data is not persistent
 *      between server restarts. This implementation is <b>not</b>
 *      intended to be used in a production environment.</li>
 *  <li>Failure to call init first may cause unexpected errors
 *      and thrown exceptions (NullPointerExceptions, etc.).</li>
 * </ol>
 */
public class MemoryVault extends VaultAdapter {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - " +
    "All Rights reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with IBM Corp.";

    /**
     * The <code>VERSION</code> constant is the version of this implementation.
     */
    private static final String VERSION = "WebSphere Portal Server Sample Memory Vault 1.0";


    /**
     * This <code>SUPPORTED_SECRETS</code> constant is the list of secrets
     * supported by this vault implementation.
     */
    private static final int[] SUPPORTED_SECRETS = new int[] {1};


    /**
     * This <code>resources</code> <code>Hashtable</code> holds all of the various resource
     * <code>HashTables</code>.  Each resource <code>HashTable</code> holds all of the credentials
     * belonging to the users that reference the particular resource.  The resource name is the
     * <code>Hashtable</code> key name.
     */
    private Hashtable resources = null;


    /**
     * The <code>init</code> method initializes the memory vault.
     *
     * @param configFilename The name of the configuration file.
     *
     * @return A value of true for success, false for failure.
     */
    public boolean init(String configFilename) {
        setVersion(VERSION);
        resources = new Hashtable();

        return true;
    }


    /**
     * The <code>createResource</code> method creates a resource.
     *
     * @param resource The resource name of the resource to be created.
     * @throws DataBackendException if the same resource already exists.
     */
    public void createResource(String resource) throws DataBackendException {
        if (!containsResource(resource)) {
            resources.put(resource, new Hashtable());
        } else {
            throw new DataBackendException(VaultServiceMessages.RESOURCE_ALREADY_EXISTS_1, new Object[]{resource});
        }
    }


    /**
     * The <code>deleteResource</code> method deletes a resource.
     *
     * @param resource The resource name of the resource to be deleted.
     * @throws DataBackendException if the resource does not exist.
     */
    public void deleteResource(String resource) throws DataBackendException {
        if (containsResource(resource)) {
            resources.remove(resource);
        } else {
            throw new DataBackendException(VaultServiceMessages.RESOURCE_NOT_EXISTS_1, new Object[]{resource});
        }
    }


    /**
     * The <code>containsResource</code> method searches for an existing resource.
     *
     * @param resource The resource name of the resource to search for.
     * @return <code>true</code> if the resource is found, <code>false</code>
     *     otherwise.
     */
    public boolean containsResource(String resource) {
        return resources.containsKey(resource);
    }


    /**
     * The <code>listResources</code> method builds a list of resources.
     *
     * @return An <code>Iterator</code> with each element an <code>String</code>
     *     representing the resources in the vault.
     */
    public Iterator listResources() {
        return resources.keySet().iterator();
    }


    /**
     * The <code>getSupportedSecretTypes</code> method simply returns the
     * list of secrets supported by this implementation.
     *
     * @return The secret types supported by this vault.
     */
    public int[] getSupportedSecretTypes() {
          return SUPPORTED_SECRETS;
    }


    /**
     * The <code>isSecretTypeSupported</code> method simply determines whether a specific
     * secret type is supported by this implementation.
     *
     * @return Returns whether the secret type is supported.
     */
    public boolean isSecretTypeSupported(int secretType) {
        for (int i = 0; i < SUPPORTED_SECRETS.length; ++i) {
            if (secretType == SUPPORTED_SECRETS[i]) {
                return true;
            }
        }

        return false;
    }


    /**
     * The <code>addCredential</code> method stores the user's secret
     * under the given resource.
     *
     * @param secret the secret to be stored
     * @param user the owner of the credentials
     * @param resource the resource the credentials belong to
     *
     * @exception com.ibm.wps.sso.vaultservice.exceptions.SecretTypeNotSupportedException Incorrect secret type.
     * @exception com.ibm.wps.util.DataBackendException The resource does not exist.
     */
    public void addCredential(CredentialSecret secret, User user, String resource)
    throws SecretTypeNotSupportedException, DataBackendException {
        if (!isSecretTypeSupported(secret.getType())) {
            throw new SecretTypeNotSupportedException("Secret Type \"" + secret.getType() + "\" is not supported");
        }

        if (containsResource(resource)) {
            Hashtable credentials = (Hashtable)resources.get(resource);
            credentials.put(((Principal)user).getId(), secret);
        } else {
            throw new DataBackendException(VaultServiceMessages.CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0);
        }

    }


    /**
     * This method modifies the user's credentials, replacing them with the new secret.
     * @param secret the new secret.
     * @param user the owner of the credentials that will be modified
     * @param resource the resource whose credentials belonging to the user will be replaced
     */
    public void modifyCredential(CredentialSecret secret, User user, String resource)
    throws SecretTypeNotSupportedException, DataBackendException {

        if (!isSecretTypeSupported(secret.getType())) {
            throw new SecretTypeNotSupportedException("Secret Type \"" + secret.getType() + "\" is not supported");
        }

        boolean exists = false;
        if (containsResource(resource)) {
            Hashtable credentials = (Hashtable)resources.get(resource);
            if (credentials.containsKey(((Principal)user).getId())) {
                credentials.put(((Principal)user).getId(), secret);
                exists = true;
            }
        }

        if (!exists) {
            throw new DataBackendException(VaultServiceMessages.CREDENTIAL_NOT_FOUND_1, new Object[]{resource});
        }
    }


    /**
     * This method deletes the user's credentials.
     * @param secretType the type of secret
     * @param user the owner of the credentials that will be deleted
     * @param resource the resource whose credentials belonging to the user will be deleted
     */
    public void deleteCredential(int secretType, User user, String resource)
    throws SecretTypeNotSupportedException, DataBackendException {
        if (!isSecretTypeSupported(secretType)) {
            throw new SecretTypeNotSupportedException("Secret Type \"" + secretType + "\" is not supported");
        }

        boolean exists = false;
        if (containsResource(resource)) {
            Hashtable credentials = (Hashtable)resources.get(resource);
            if (credentials.containsKey(((Principal)user).getId())) {
                credentials.remove(((Principal)user).getId());
                exists = true;
            }
        }
        if (!exists) {
            throw new DataBackendException(VaultServiceMessages.CREDENTIAL_NOT_FOUND_1, new Object[]{resource});
        }
    }


    /**
     * This method retrieves the credentials that belong to the user.
     *
     * @param secretType the type of secret
     * @param user the owner of the credentials that will be retrieved
     * @param resource the resource whose credentials belonging to the user will be retrieved
     * @return the <code>CredentialSecret</code> belonging to the user that matches the
     *     <code>resource</code>.
     * @throws DataBackendException the credentials could not be found
     */
    public CredentialSecret getCredential(int secretType, User user, String resource)
    throws SecretTypeNotSupportedException, DataBackendException {
        if (!isSecretTypeSupported(secretType)) {
            throw new SecretTypeNotSupportedException("Secret Type \"" + secretType + "\" is not supported");
        }

        CredentialSecret secret = null;
        if (containsResource(resource)) {
            Hashtable credentials = (Hashtable)resources.get(resource);
            secret = (CredentialSecret)credentials.get(((Principal)user).getId());
        }

        if (null == secret) {
            throw new DataBackendException(VaultServiceMessages.CREDENTIAL_NOT_FOUND_1, new Object[]{resource});
        }

        return secret;
    }

}
