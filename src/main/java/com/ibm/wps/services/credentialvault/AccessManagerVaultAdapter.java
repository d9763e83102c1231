/*
 * Stores and reads per-user password credentials for named resources through the PD admin API,
 * keeping each portal user's secret as a single-sign-on credential of the registry user with the
 * same ID. init must succeed first: it loads a properties file from the classpath under /config/,
 * decodes the stored admin password, initializes PDAdmin and builds the PDContext kept in pd_ctx,
 * which the credential and resource methods pass to every backend call. Each credential method
 * checks the secret type, maps the portal user through getTamUser, then calls PDSSOCred with the
 * fixed resource type "Web Resource". Backend failures surface as DataBackendException, and
 * destroy shuts PDAdmin down.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.VaultAdapter;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;
import com.ibm.wps.util.DataBackendException;
import com.ibm.ws.security.util.PasswordUtil;
import com.tivoli.pd.jadmin.PDAdmin;
import com.tivoli.pd.jadmin.PDSSOCred;
import com.tivoli.pd.jadmin.PDSSOResource;
import com.tivoli.pd.jadmin.PDSSOResourceGroup;
import com.tivoli.pd.jadmin.PDUser;
import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;
import com.tivoli.pd.jutil.PDRgyUserName;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * This <b>AccessManagerVaultAdapter </b> is an implementaion of the abstract
 * class from the CredentialVault.
 * It communicates to Tivoli to store and retrieve the GSO credentails for each
 * user. 
 * 
 * The init method is overridden to create a PD context using the
 * credentials from the settings file.
 * 
 */

public class AccessManagerVaultAdapter extends VaultAdapter {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract with "
            + "Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger(
            AccessManager41VaultAdapter.class);
    protected static final String LOGGER = "com.ibm.wps.sso.vaultservice";

    private static final String VERSION = "WPS Access Manager Vault Implementation";
    /**
     * Only type code 1 is listed, so isSecretTypeSupported accepts exactly that value and the
     * credential methods reject any other type before touching the backend.
     */
    private static final int[] SUPPORTED_SECRETS = {
        1 };
    /**
     * Stays null until init builds the context; every PDSSOCred, PDSSOResource, PDSSOResourceGroup
     * and PDUser call in this class receives it.
     */
    private PDContext pd_ctx;

    /**
     * Adds a new credential for user on resource; the cast below treats any secret whose type
     * passes the check as a UserPasswordCredentialSecret.
     */
    public void addCredential(
        CredentialSecret secret,
        User user,
        String resource)
        throws SecretTypeNotSupportedException, DataBackendException {
        final boolean shouldLog = logger.isLogging(111);

        final String method = "addCredential";
        Object[] params = { secret, user, resource };
        logger.entry(112, method, params);

        // If the secret type is not supported, throw an exception indicating
        // as much.
        if (!isSecretTypeSupported(secret.getType())) {
            throw new SecretTypeNotSupportedException(
                VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
                new Object[] { new Integer(secret.getType())});
        }
        UserPasswordCredentialSecret pwSecret =
            (UserPasswordCredentialSecret) secret;

        boolean isSuccess = false;
        User user1 = null;
        try {
            PDUser pdUser;
            // A lookup failure here is wrapped in a DataBackendException, which the outer catch
            // then rewraps as the generic add-credential error.
            try {
                pdUser = getTamUser(user);
            } catch (Exception e) {
                throw new DataBackendException(
                    CredentialVaultMessages
                        .FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);
            }

            // The trace writes the context user, resource, type, registry user and resource user
            // ID, but the password is always masked.
            if (shouldLog) {
                logger.text(
                    111,
                    method,
                    pd_ctx.getUserid()
                        + ","
                        + resource
                        + ","
                        + "Web Resource"
                        + ","
                        + pdUser.getId()
                        + ","
                        + pwSecret.getUserId()
                        + ","
                        + "********"
                        + ") -- ");
            }
            // Arguments are context, resource name, resource type, registry user ID, resource user
            // ID, password and a fresh message holder.
            PDSSOCred
                .createSSOCred(
                    pd_ctx,
                    resource,
                    "Web Resource",
                    pdUser.getId(),
                    pwSecret.getUserId(),
                    pwSecret.getPassword(),
                    getPd_messages());
            isSuccess = true;
        } catch (Exception e) {
            // every failure, including a missing TAM user, is reported as
            // a failure to add the credential
            logger.message(
                100,
                method,
                CredentialVaultMessages
                    .ERROR_ADDING_CREDENTIAL_TO_PD_0,
                e);
            throw new DataBackendException(
                CredentialVaultMessages
                    .ERROR_ADDING_CREDENTIAL_TO_PD_0,
                null,
                e);
        }
        // Reached only on success, since every failure above leaves by throwing.
        logger.exit(112, method, isSuccess);
        return;
    }

    /**
     * Linear scan over listResources, which returns resource groups as well as resources, so a
     * group name also yields true; an empty backend list yields false.
     */
    public boolean containsResource(String resourceName)
        throws DataBackendException {
        boolean isSuccess = false;

        // Test the resource exists
        logger.isLogging(111);
        final String method = "containsResource";
        logger.entry(112, method, resourceName);

        Iterator i = listResources();
        while (i.hasNext()) {
            String temp = (String) i.next();
            // Elements are cast to String and compared with String.equals, so the match is exact
            // and case-sensitive.
            if (temp.equals(resourceName)) {
                isSuccess = true;
                break;
            }

        }
        logger.exit(112, method, isSuccess);
        return isSuccess;
    }

    /**
     * The backend description is the name with a prefix: creating "mail" stores the description
     * "WPS Vault Resource: mail". Any failure is logged and rethrown with the cause attached.
     */
    public void createResource(String resource) throws DataBackendException {
        final String method = "createResource";
        boolean isSuccess = false;

        logger.entry(112, method, resource);
        try {
            PDSSOResource.createSSOResource(
                pd_ctx,
                resource,
                "WPS Vault Resource: " + resource,
                getPd_messages());

            isSuccess = true;
        } catch (Exception e) {
            logger.message(
                100,
                method,
                CredentialVaultMessages
                    .ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0,
                e);
            throw new DataBackendException(
                CredentialVaultMessages
                    .ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0,
                null,
                e);
        }
        logger.exit(112, method, isSuccess);
    }

    /**
     * Removes the user's "Web Resource" credential for resource after the same type check and user
     * lookup as the other credential methods.
     */
    public void deleteCredential(int secretType, User user, String resource)
        throws SecretTypeNotSupportedException, DataBackendException {
        User user1 = null;
        final String method = "deleteCredential";
        boolean isSuccess = false;
        final boolean shouldLog = logger.isLogging(111);
        Object[] params = { Integer.toString(secretType), user, resource };
        logger.entry(112, method, params);

        // If the secret type is not supported, throw an exception indicating as
        // much.
        if (!isSecretTypeSupported(secretType)) {
            throw new SecretTypeNotSupportedException(
                VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
                new Object[] { new Integer(secretType)});
        }
        // Catch order matters: PDException, from the lookup or the delete, must be caught before
        // the general Exception branch to keep its backend message and cause.
        try {
            PDUser pdUser = getTamUser(user);
            PDSSOCred
                .deleteSSOCred(
                    pd_ctx,
                    resource,
                    "Web Resource",
                    pdUser.getId(),
                    getPd_messages());
        } catch (PDException pe) {
            logger.message(
                100,
                method,
                CredentialVaultMessages.CVM_1,
                new Object[] { pe.getMessage()});

            throw new DataBackendException(
                CredentialVaultMessages.CVM_1,
                new Object[] { pe.getMessage()},
                pe);

        } catch (Exception e) {
            // Reached when getTamUser rejects a user who is not an SSO user, because it throws a
            // plain Exception then; this message carries no cause.
            throw new DataBackendException(
                CredentialVaultMessages
                    .FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0);
        }
        logger.exit(112, method, isSuccess);
        return;
    }

    /**
     * Any failure, whatever its type, is logged and rethrown as CVM_1 with the exception message
     * and the cause.
     */
    public void deleteResource(String resource) throws DataBackendException {
        final boolean shouldLog = logger.isLogging(111);
        boolean isSuccess = false;
        final String method = "deleteResource";

        logger.entry(112, method, resource);

        try {
            PDSSOResource.deleteSSOResource(pd_ctx, resource, getPd_messages());
            isSuccess = true;
        } catch (Exception e) {
            logger.message(
                100,
                method,
                CredentialVaultMessages.CVM_1,
                new Object[] { e.getMessage()});
            throw new DataBackendException(
                CredentialVaultMessages.CVM_1,
                new Object[] { e.getMessage()},
                e);

        }
        logger.exit(112, method, isSuccess);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.sso.credentialvault.VaultAdapter#destroy()
     */
    public void destroy() {
        // A PDException from shutdown is logged and not rethrown, so shutdown problems do not
        // reach the caller.
        final boolean shouldLog = logger.isLogging(111);
        try {
            PDAdmin.shutdown(getPd_messages());
            if (shouldLog) {
                logger.text(
                    111,
                    "destroy",
                    "-- Policy Director shutdown Successful");
            }
        } catch (PDException e) {
            logger.message(
                100,
                "destroy",
                CredentialVaultMessages
                    .POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0,
                e);
        }
    }

    /**
     * Reads the stored credential by building a PDSSOCred view for the registry user and resource,
     * then copies its resource user and password into a new UserPasswordCredentialSecret.
     */
    public CredentialSecret getCredential(
        int secretType,
        User user,
        String resource)
        throws SecretTypeNotSupportedException, DataBackendException {
        final boolean shouldLog = logger.isLogging(111);
        User user1 = null;
        final String method = "getCredential";
        CredentialSecret credentialSecret = null;
        Object[] params = { Integer.toString(secretType), user, resource };
        logger.entry(112, method, params);

        // If the secret type is not supported, throw an exception indicating as
        // much.
        if (!isSecretTypeSupported(secretType)) {
            throw new SecretTypeNotSupportedException(
                VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
                new Object[] { new Integer(secretType)});
        }

        // Placeholder only: each failure path below throws, so a successful return always carries
        // the UserPasswordCredentialSecret built in the try block.
        credentialSecret = new CredentialSecret();
        try {
            PDUser pdUser = getTamUser(user);
            PDSSOCred cred =
                new PDSSOCred(
                    pd_ctx,
                    resource,
                    "Web Resource",
                    pdUser.getId(),
                    getPd_messages());
            credentialSecret =
                new UserPasswordCredentialSecret(
                    cred.getResourceUser(),
                    cred.getResourcePassword());
        } catch (PDException pe) {
            logger.message(
                100,
                method,
                CredentialVaultMessages.CVM_1,
                new Object[] { pe.getMessage()});

            throw new DataBackendException(
                CredentialVaultMessages.CVM_1,
                new Object[] { pe.getMessage()},
                pe);
        } catch (Exception e) {
            // Covers the plain Exception getTamUser throws for a user who is not an SSO user; no
            // cause is attached.
            throw new DataBackendException(
                CredentialVaultMessages
                    .FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);
        }
        logger.exit(112, method);
        return credentialSecret;
    }

    public int[] getSupportedSecretTypes() {
        return SUPPORTED_SECRETS;
    }

    /**
     * Returns true only once pd_ctx is built. It returns false when pduser or the decoded password
     * is null, or when any exception is raised while loading or initializing. For settings
     * "vault.properties" the resource read is "/config/vault.properties", and it must define
     * pduser, pdpw and pdurl.
     */
    public boolean init(String settings) {
        boolean isSuccess = false;
        final boolean shouldLog = logger.isLogging(111);
        try {
            final String method = "init";

            if (shouldLog) {
                logger.text(
                    111,
                    method,
                    "-- trying to get resource :"
                        + "/config/"
                        + settings);
            }
            // the settings file is loaded from the classpath
            InputStream input =
                this.getClass().getResourceAsStream(
                    "/config/" + settings);
            Properties props = new Properties();
            try {
                // If the resource is not found, input is null and Properties.load throws a
                // NullPointerException, which the outer catch turns into a false return.
                props.load(input);
            } finally {
                if (input != null) {
                    input.close();
                }
            }
            String pwd =
                PasswordUtil.passwordDecode(
                    (props.getProperty("pdpw")));
            String pduser = props.getProperty("pduser");
            String pdurl = props.getProperty("pdurl");
            URL durl = null;
            try {
                // A missing or malformed pdurl makes the URL constructor throw; this is only
                // logged, so durl stays null and init goes on.
                durl = new URL(pdurl);
            } catch (MalformedURLException m) {
                logger.message(
                    100,
                    method,
                    CredentialVaultMessages.ERROR_IN_PDURL_1,
                    new Object[] { pdurl });
            }

            //Set the version on the base adapter
            super.setVersion(VERSION);

            if (shouldLog) {
                logger.text(
                    111,
                    "init",
                    "-- initializing PD Context for " + pduser + ".");
            }
            // PDAdmin is initialized before the context is built; destroy undoes this call with
            // PDAdmin.shutdown.
            PDAdmin.initialize(VERSION, getPd_messages());
            if (pwd != null && pduser != null) {
                pd_ctx = new PDContext(pduser, pwd.toCharArray(), durl);
            } else {
                logger.message(
                    100,
                    method,
                    CredentialVaultMessages.USERNAME_OR_PASSWORD_NULL_0);

                return false;
            }

            if (shouldLog) {
                logger.text(
                    111,
                    method,
                    VERSION + " initialization successful.");
            }
            isSuccess = true;
            return isSuccess;
        } catch (Exception e) {
            logger.message(
                100,
                "init",
                CredentialVaultMessages.INITIALIZATION_NOT_SUCCESSFUL_1,
                new Object[] { VERSION },
                e);
        }
        return false;
    }

    /**
     * Linear scan over SUPPORTED_SECRETS: 1 returns true, while 2 or any other value returns
     * false.
     */
    public boolean isSecretTypeSupported(int secretType) {
        for (int i = 0; i < SUPPORTED_SECRETS.length; ++i) {
            if (secretType == SUPPORTED_SECRETS[i])
                return true;
        }
        return false;
    }

    /**
     * Merges the backend's resources and resource groups into one new list, resources first, and
     * returns an iterator over that list. Any failure is rethrown as CVM_1 with the cause
     * attached.
     */
    public Iterator listResources() throws DataBackendException {
        final String method = "listResources";

        logger.entry(112, method);
        ArrayList resourceList = new ArrayList();
        try {
            ArrayList ssoResources =
                PDSSOResource.listSSOResources(pd_ctx, getPd_messages());
            if (logger.isLogging(112)) {
                logger.text(
                    112,
                    "listResources()",
                    "ArrayList of PDSSOResources: " + ssoResources);
            }
            resourceList.addAll(ssoResources);

            ArrayList ssoResourceGroups =
                PDSSOResourceGroup.listSSOResourceGroups(
                    pd_ctx,
                    getPd_messages());
            if (logger.isLogging(112)) {
                logger.text(
                    112,
                    "listResources()",
                    "ArrayList of PDSSOResources: " + ssoResourceGroups);
            }
            resourceList.addAll(ssoResourceGroups);

        } catch (Exception e) {
            logger.message(
                100,
                method,
                CredentialVaultMessages.CVM_1,
                new Object[] { e.getMessage()});
            throw new DataBackendException(
                CredentialVaultMessages.CVM_1,
                new Object[] { e.getMessage()},
                e);

        }
        Iterator output = resourceList.iterator();

        logger.exit(112, method, output);
        return output;

    }

    /**
     * Replaces the user's existing credential for resource, with the same type check, cast and
     * user lookup as addCredential.
     */
    public void modifyCredential(
        CredentialSecret secret,
        User user,
        String resource)
        throws SecretTypeNotSupportedException, DataBackendException {
        boolean isSuccess = false;
        User user1 = null;
        final String method = "modifyCredential";

        Object[] params = { secret, user, resource };
        logger.entry(112, method, params);

        // If the secret type is not supported, throw an exception indicating as
        // much.
        if (!isSecretTypeSupported(secret.getType())) {
            throw new SecretTypeNotSupportedException(
                VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
                new Object[] { new Integer(secret.getType())});
        }
        UserPasswordCredentialSecret pwSecret =
            (UserPasswordCredentialSecret) secret;
        try {
            PDUser pdUser = getTamUser(user);
            // setSSOCred takes the registry user ID before the resource name, unlike createSSOCred
            // and deleteSSOCred, where the resource comes first.
            PDSSOCred
                .setSSOCred(
                    pd_ctx,
                    pdUser.getId(),
                    resource,
                    "Web Resource",
                    pwSecret.getUserId(),
                    pwSecret.getPassword(),
                    getPd_messages());
            isSuccess = true;
        } catch (PDException pe) {
            logger.message(
                100,
                method,
                CredentialVaultMessages.CVM_1,
                new Object[] { pe.getMessage()});

            throw new DataBackendException(
                CredentialVaultMessages.CVM_1,
                new Object[] { pe.getMessage()},
                pe);
        } catch (Exception e) {
            // Reached for a user who is not an SSO user, as in deleteCredential and getCredential.
            throw new DataBackendException(
                CredentialVaultMessages
                    .FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);
        }
        logger.exit(112, method, isSuccess);
        return;
    }

    public PDMessages getPd_messages() {
        // a new holder per call, so concurrent calls on this adapter do not share one
        return new PDMessages();
    }

    /**
     * Looks up the Access Manager user for the given portal user.
     *
     * @param user the portal user
     * @return the Access Manager user
     * @throws Exception if the user cannot be read or is not a GSO user
     */
    public PDUser getTamUser(User user) throws Exception {
        PDUser pdUser;
        // The registry name is built straight from the portal user's ID, so a credential can only
        // be found when the two IDs are identical.
        PDRgyUserName userName = new PDRgyUserName(user.getID());
        User user1 = null;
        try {

            pdUser = new PDUser(pd_ctx, userName, getPd_messages());
            // A registry user that exists but has no SSO capability is rejected with a plain
            // Exception, which callers turn into their fixed "cannot access vault slot" messages.
            if (!pdUser.isSSOUser()) {
                logger.text(
                    112,
                    "getTamUser()",
                    user.getID() + " is not a GSO user in TAM");
                throw new Exception(pdUser.getId() + " is not a GSO user");
            }
        } catch (PDException pe) {
            logger.text(
                112,
                "getTamUser()",
                "Cannot retrieve TAM user from PUMA user: " + user);
            // Rethrown unchanged so the callers' PDException branch reports the backend message
            // with the cause attached.
            throw pe;
        }
        return pdUser;
    }

}
