/*
 * Looks up a user's user-and-password credential in the portal credential vault. getCredentials
 * gets the VaultService from the ServiceManager and scans the user-mapped vault slots for the
 * first one that matches the given resource and user. It then asks the vault for that slot's
 * credential. Vault, backend and unset-secret failures are logged at debug level and give null
 * instead of propagating.
 */
package com.ibm.wps.vwat.servlet.utils;

import com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException;
import com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordPassiveCredential;
import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.credentialvault.VaultService;
import com.ibm.wps.services.credentialvault.VaultSlotConfig;
import com.ibm.wps.services.credentialvault.exceptions.VaultServiceException;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Iterator;

/**
 * CredentialVaultUtil is a utility class for extracting the user specific passwords of the 
 * authentication principal from the credential vault.
 *
 */

public class CredentialVaultUtil {

    /**
     * Holds no instance state; the logger and debug flag are static.
     */
    public CredentialVaultUtil() {

    }

    /**
     * Extracts the credential information from the vault slot based on the current user and
     * resource.
     * 
     * @param user
     *            The user
     * @param vaultResource
     *            vaultResource
     * 
     * @return credentials
     * 
     **/

    public UserPasswordPassiveCredential getCredentials(User user, String vaultResource) {
        final String methodName = "getCredentials";

        if (isDebugEnabled) {
            LOGGER.entry(112, methodName);
            LOGGER.text(112, methodName, "For User: " + user + " the vault resource is " + vaultResource);
        }

        String vaultSlotID = null;

        // The check runs after the debug log, so a null argument is still logged before the
        // IllegalArgumentException is thrown.
        if ((user == null) || (vaultResource == null)) {
            throw new IllegalArgumentException();
        }

        UserPasswordPassiveCredential credentials = null;

        try {
            VaultService vaultService = (VaultService) ServiceManager.getService(VaultService.class);

            Iterator<VaultSlotConfig> iter = vaultService.listUserMappedVaultSlots();

            while (iter.hasNext()) {

                VaultSlotConfig vsc = iter.next();
                String resourceName = vsc.getResourceName();
                String vaultSlotID_ = vsc.getVaultSlotKey();

                // Prefix match on the resource name, first hit wins: with vaultResource "mail", a
                // slot named "mailserver" matches, but "mailapp" is skipped because it ends in
                // "pp". The slot must also belong to this user's object ID.
                if ((!resourceName.endsWith("pp")) && (resourceName.startsWith(vaultResource))
                    && (user.getObjectID().equals(vsc.getUserObjectID().getObjectID()))) {
                    vaultSlotID = vaultSlotID_;

                    if (isDebugEnabled) {
                        LOGGER.text(112, methodName, "VaultSlotID: " + vaultSlotID);
                    }

                    break;
                }
            }

            // A null slot ID means no slot matched, so credentials stays null.
            if (vaultSlotID != null) {

                // now get the credentials
                credentials = (UserPasswordPassiveCredential) vaultService.getCredential(vaultSlotID, "UserPasswordPassive",
                    new HashMap<String, Object>(), user, null);

                if (credentials == null) {
                    if (isDebugEnabled) {
                        LOGGER.text(112, methodName, "Credentials not found.");
                    }
                }
            }

            else {
                if (isDebugEnabled) {
                    LOGGER.text(112, methodName, "VaultSlotID not found.");
                }
            }
            // Exit is logged only when no exception occurred; the catch paths below skip it.
            if (isDebugEnabled) {
                LOGGER.exit(112, methodName);
            }
        }

        catch (DataBackendException e) {
            // Each caught failure is only logged, so the method returns whatever credentials held
            // before the throw, normally null.
            if (isDebugEnabled) {
                LOGGER.text(100, methodName, e.toString());
            }
        } 
        catch (VaultServiceException e) {
            if (isDebugEnabled) {
                LOGGER.text(100, methodName, e.toString());
            }
        }
        
        catch (CredentialSecretNotSetException e) {
            if (isDebugEnabled) {
                LOGGER.text(100, methodName, e.toString());
            }
        }

        // Null covers a missing slot, a missing credential and every caught exception alike.
        return credentials;
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(com.ibm.wps.vwat.servlet.utils.CredentialVaultUtil.class);
    /**
     * Read once at class load, so later changes to the log level are not picked up.
     */
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);
}
