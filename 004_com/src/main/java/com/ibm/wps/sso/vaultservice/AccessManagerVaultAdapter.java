/*
 * Stores and reads per-user single sign-on credentials in Access Manager through its admin API.
 * Resources are created as SSO web resources, and credentials are keyed by resource name and the
 * portal user's uid. init reads a classpath properties file for an admin identity and a refresh
 * interval, initializes the admin layer and wraps a logged-in PDContext in a PDContextHolder.
 * Every data method borrows the context from that holder and returns it with done() in a finally
 * block. A background thread started by init replaces the holder once per interval, and destroy
 * stops that thread before shutting the admin layer down.
 */
package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.ac.esm.GenericExternalAccessControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;
import com.ibm.wps.sso.vaultservice.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.util.DataBackendException;
import com.tivoli.pd.jadmin.PDAdmin;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;
import com.tivoli.pdlib.admin.PDContext;
import com.tivoli.pdlib.admin.PDObject;
import com.tivoli.pdlib.admin.SSOCred;
import com.tivoli.pdlib.admin.SSOGroup;
import com.tivoli.pdlib.admin.SSOWeb;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;

/**
 * The AccessManagerVaultAdapter implementation of VaultAdapter uses
 * Access Manager (Policy Director)
 * as its credential store.
 * <p>init takes in a file name in the /config/ directory (e.g.
 * "AccesManagerVaultAdapter.properties"). This class uses the
 * services of com.ibm.wps.sso.vaultservice.PDContextHolder to ensure
 * continuous availability of an sdk PDContext class to the class.
 */

public class AccessManagerVaultAdapter extends VaultAdapter implements Runnable {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger =
    LogManager.getLogManager().getLogger(AccessManagerVaultAdapter.class);

    protected static final String LOGGER = "com.ibm.wps.sso.vaultservice";

    private static final String VERSION = "WPS Access Manager Vault Implementation";
    /**
     * Only secret type 1 is accepted. isSecretTypeSupported searches this array, and
     * getSupportedSecretTypes hands out the array itself rather than a copy.
     */
    private static final int[] SUPPORTED_SECRETS = new int[] {1};
    /**
     * The refresher thread replaces this field wholesale while request threads read it, and
     * volatile makes each new holder visible to them without locking. It stays null until init
     * builds a holder, so data methods called before that fail with a NullPointerException.
     */
    private volatile PDContextHolder pdContextHolder = null;
    /**
     * init sets this to the thread running run(), and stopRefresher clears it.
     */
    private Thread refresher = null;
    /**
     * Read in init and reused by refreshPDContext to log in again on every refresh.
     */
    private String pd_user;
    private String pd_pw;
    /**
     * Refresh period in milliseconds, passed straight to Thread.sleep: 7200000 / 1000 / 3600 = 2
     * hours. init overwrites it when pd_refresh_interval is present.
     */
    public int interval = 7200000; //defaults to two hours


    public void addCredential(CredentialSecret secret, User user, String resource) throws SecretTypeNotSupportedException, DataBackendException {
        boolean tracing = logger.isLogging(111);
        logger.entry(112, "addCredential", new Object[]{secret, user, resource});

        // The type check runs before any context is borrowed, so a rejected secret never needs a
        // matching done().
        if (!isSecretTypeSupported(secret.getType())) {
            throw new SecretTypeNotSupportedException("Secret Type " + secret.getType() + " is not supported");
        }

        UserPasswordCredentialSecret uidPassword = (UserPasswordCredentialSecret)secret;
        boolean rc = false;

        PDContext pd_ctx = pdContextHolder.getPDContext();
        try {
            if (tracing) {
                logger.text(111, "addCredential", ((PDObject)pd_ctx).getId() + "," + resource + "," + SSOCred.IVADMIN_SSOCRED_SSOWEB + "," + ((Principal)user).getId() + "," + uidPassword.getUserId() + "," + uidPassword.getPassword() + ") -- ");
            }

            // The entry is keyed by resource, SSO-web type and user uid, the same key that
            // getCredential, modifyCredential and deleteCredential rebuild. The char[] password
            // becomes a String because this call takes one.
            SSOCred.create(pd_ctx, resource, SSOCred.IVADMIN_SSOCRED_SSOWEB, user.getUid(), uidPassword.getUserId(), new String(uidPassword.getPassword()));
            rc = true;
        } catch (Exception ex) {
            logger.message(100, "addCredential", CredentialVaultMessages.ERROR_ADDING_CREDENTIAL_TO_PD_0, ex);
            throw new DataBackendException(CredentialVaultMessages.ERROR_ADDING_CREDENTIAL_TO_PD_0, null, ex);
        } finally {
            // Runs on success and failure alike, pairing each getPDContext above with exactly one
            // done().
            pdContextHolder.done();
        }
        logger.exit(112, "addCredential", rc);
    }


    /**
     * Membership is decided by fetching the full list, which borrows and returns the context
     * itself, then comparing names with case-sensitive equals and stopping at the first match. SSO
     * group names are part of that list, so a name that exists only as a group also returns true.
     */
    public boolean containsResource(String resource) throws DataBackendException {
        boolean rc = false;
        logger.entry(112, "containsResource", resource);
        Iterator iter = listResources();
        while (iter.hasNext()) {
            String thisOne = (String)iter.next();
            if (thisOne.equals(resource)) {
                rc = true;
                break;
            }
        }
        logger.exit(112, "containsResource", rc);
        return rc;
    }


    public void createResource(java.lang.String resource) throws DataBackendException {
        boolean rc = false;
        PDContext pd_ctx = pdContextHolder.getPDContext();
        logger.entry(112, "createResource", resource);
        try {
            // The stored description is the name with a fixed prefix; for example, resource "mail"
            // gets "WPS Vault Resource: mail".
            SSOWeb.create(pd_ctx, resource, "WPS Vault Resource: " + resource);
            rc = true;
        } catch (Exception ex) {
            logger.message(100, "createResource", CredentialVaultMessages.ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0, ex);
            throw new DataBackendException(CredentialVaultMessages.ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0, null, ex);
        } finally {
            pdContextHolder.done();
        }
        logger.exit(112, "createResource", rc);
    }


    public void deleteCredential(int secretType, User user, String resource) throws SecretTypeNotSupportedException, DataBackendException {
        boolean rc = false;
        boolean tracing = logger.isLogging(111);
        logger.entry(112, "deleteCredential", new Object[]{Integer.toString(secretType), user, resource});
        if (!isSecretTypeSupported(secretType)) {
            throw new SecretTypeNotSupportedException("Secret Type " + secretType + " is not supported");
        }
        PDContext pd_ctx = pdContextHolder.getPDContext();
        try {
            // The credential is addressed by the same resource, SSO-web type and uid that
            // addCredential used, so only that one user's entry is removed.
            new SSOCred(pd_ctx, resource, SSOCred.IVADMIN_SSOCRED_SSOWEB, user.getUid()).delete();
        } catch (Exception ex) {
            logger.message(100, "deleteCredential", CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()});
            throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()}, ex);
        } finally {
            pdContextHolder.done();
        }
        logger.exit(112, "deleteCredential", rc);
    }


    public void deleteResource(java.lang.String resource) throws DataBackendException {
        boolean rc = false;
        PDContext pd_ctx = pdContextHolder.getPDContext();
        logger.entry(112, "deleteResource", resource);
        try {
            SSOWeb.delete(pd_ctx, resource);
            rc = true;
        } catch (Exception ex) {
            logger.message(100, "deleteResource", CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()});
            throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()}, ex);
        } finally {
            pdContextHolder.done();

        }
        logger.exit(112, "deleteResource", rc);
    }


    /**
     * The refresher is stopped first so that no new context is built while the admin layer shuts
     * down. A shutdown PDException is logged and swallowed, so destroy does not throw it.
     */
    public void destroy() {
        boolean logging = logger.isLogging(111);
        stopRefresher();
        try {
            PDMessages messages = new PDMessages(); //required by interface
            PDAdmin.shutdown(messages);
            if (logging) {
                logger.text(111, "destroy", "-- Policy Director shutdown Successful");
            }
        } catch (PDException ex) {
            logger.message(100, "destroy", CredentialVaultMessages.POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0, ex);
        }
    }


    public com.ibm.wps.sso.credentialvault.secrets.CredentialSecret getCredential(int secretType, User user, String resource) throws SecretTypeNotSupportedException, DataBackendException {
        boolean logging = logger.isLogging(111);
        logger.entry(112, "getCredential", new Object[]{Integer.toString(secretType), user, resource});
        if (!isSecretTypeSupported(secretType)) {
            throw new SecretTypeNotSupportedException("Secret Type " + secretType + " is not supported");
        }
        PDContext pd_ctx = pdContextHolder.getPDContext();
        CredentialSecret secret = new CredentialSecret();

        try {
            SSOCred cred = new SSOCred(pd_ctx, resource, SSOCred.IVADMIN_SSOCRED_SSOWEB, user.getUid());
            // The stored SSO user id and password are wrapped in a new
            // UserPasswordCredentialSecret. Either this line succeeds or an exception is thrown,
            // so the bare CredentialSecret created above is never returned.
            secret = new UserPasswordCredentialSecret(cred.getSSOUser(), cred.getSSOPwd().toCharArray());
        } catch (Exception ex) {
            logger.message(100, "getCredential", CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()});
            throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()}, ex);
        } finally {
            pdContextHolder.done();
        }
        logger.exit(112, "getCredential");
        return secret;
    }


    public int[] getSupportedSecretTypes() {
        return SUPPORTED_SECRETS;
    }


    public boolean init(String configFilename) {
        boolean logging = logger.isLogging(111);
        try {
            if (logging) {
                logger.text(111, "init", "-- trying to get resource :" + "/config/" + configFilename);
            }
            // If no file exists under /config/ on the classpath, the stream is null,
            // Properties.load throws, and the outer catch makes init return false.
            InputStream in = (InputStream)this.getClass().getResourceAsStream("/config/" + configFilename);
            Properties props = new Properties();
            try {
                props.load(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }

            // pdpw is passed through decryptWASPassword before use; pduser is used exactly as
            // stored.
            pd_pw = GenericExternalAccessControlImpl.decryptWASPassword(props.getProperty("pdpw"));
            pd_user = props.getProperty("pduser");
            String intervalString = (String)props.getProperty("pd_refresh_interval");
            // A missing property keeps the current interval. A non-numeric value throws
            // NumberFormatException, which the outer catch turns into a false return.
            if (null!=intervalString) {
                interval = Integer.parseInt(intervalString);
            }


            if (logging) {
                logger.text(111, "init", "-- starting PDContext Manager thread");
            }
            //start ContextManager thread
            stopRefresher();
            // The thread starts before the holder exists. run sleeps a full interval before its
            // first refresh, which gives init that time to build the holder below.
            Thread t = new Thread(this);
            refresher = t;
            t.start();


            super.setVersion(VERSION);
            PDMessages messages = new PDMessages(); //required by interface

            if (logging) {
                logger.text(111, "init", "-- initializing PD Context for " + pd_user  + ".");
            }
            // Called once per init, ahead of building the first PDContext; destroy pairs it with
            // PDAdmin.shutdown.
            PDAdmin.initialize(VERSION, messages);
            // If either credential is missing, the refresher that was just started is stopped
            // again and no holder is created.
            if (pd_pw != null && pd_user != null) {
                PDContext pd_ctx = new PDContext(pd_user, pd_pw);
                pdContextHolder = new PDContextHolder(pd_ctx);
                if (logging) {
                    logger.text(111, "init", VERSION + " initialization successful.");
                }
                return true;
            } else {
                logger.message(100, "init", CredentialVaultMessages.USERNAME_OR_PASSWORD_NULL_0);
                stopRefresher();
                return false;
            }
        } catch (Exception pdex) {
            // Covers file, parse and Access Manager failures alike. The refresher is stopped so
            // that a failed init leaves no background thread running.
            logger.message(100, "init", CredentialVaultMessages.INITIALIZATION_NOT_SUCCESSFUL_1, new Object[]{VERSION}, pdex);
            stopRefresher();
            return false;
        }
    }


    /**
     * Linear search of SUPPORTED_SECRETS. With its single entry of 1, type 1 returns true and type
     * 2 returns false.
     */
    public boolean isSecretTypeSupported(int secretType) {
        for (int i = 0; i < SUPPORTED_SECRETS.length; i++) {
            if (secretType == SUPPORTED_SECRETS[i]) {
                return true;
            }
        }
        return false;
    }


    public Iterator listResources() throws DataBackendException {
        // The context is borrowed before the try, so the finally calls done() only after a borrow
        // that succeeded.
        PDContext pd_ctx = pdContextHolder.getPDContext();
        logger.entry(112, "listResources");
        ArrayList list = new ArrayList();
        try {
            // Web resource names come first, then SSO group names, each in the order Access
            // Manager returns them. The length checks skip addAll for empty arrays.
            String[] ssowebArrayFromPD = SSOWeb.list(pd_ctx);
            if (ssowebArrayFromPD.length > 0) {
                list.addAll(Arrays.asList(ssowebArrayFromPD));
            }
            String[] ssogroupArrayFromPD = SSOGroup.list(pd_ctx);
            if (ssogroupArrayFromPD.length > 0) {
                list.addAll(Arrays.asList(ssogroupArrayFromPD));
            }
        } catch (Exception ex) {
            logger.message(100, "listResources", CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()});
            throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()}, ex);
        } finally {
            pdContextHolder.done();
        }
        // The iterator walks a fresh local list, so later changes in Access Manager do not affect
        // it.
        Iterator iterator = list.iterator();
        logger.exit(112, "listResources", iterator);
        return iterator;
    }


    public void modifyCredential(CredentialSecret secret, User user, String resource) throws SecretTypeNotSupportedException, DataBackendException {
        boolean rc = false;
        logger.entry(112, "modifyCredential", new Object[]{secret, user, resource});
        if (!isSecretTypeSupported(secret.getType())) {
            throw new SecretTypeNotSupportedException("Secret Type " + secret.getType() + " is not supported");
        }
        PDContext pd_ctx = pdContextHolder.getPDContext();
        UserPasswordCredentialSecret mod_sec = (UserPasswordCredentialSecret)secret;
        try {
            // modify replaces the user id and password of the existing entry found by resource,
            // SSO-web type and uid.
            new SSOCred(pd_ctx, resource, SSOCred.IVADMIN_SSOCRED_SSOWEB, user.getUid()).modify(mod_sec.getUserId(), new String(mod_sec.getPassword()));
            rc = true;
        } catch (Exception ex) {
            logger.message(100, "modifyCredential", CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()});
            throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[]{ex.getMessage()}, ex);
        } finally {
            pdContextHolder.done();
        }
        logger.exit(112, "modifyCredential", rc);
    }


    private void stopRefresher() {
        if (refresher != null) {
            // The interrupt ends run at its current or next sleep; if refreshPDContext is running,
            // the interrupt flag stays set until then. Clearing the field makes a second call do
            // nothing.
            refresher.interrupt();
            refresher = null;
        }
    }


    /**
     * Logs in again with the stored identity and swaps in a new holder only if that succeeds. On
     * this PDException the current holder stays in use until the next attempt, one interval later.
     */
    private void refreshPDContext() {
        boolean logging = logger.isLogging(111);
        boolean reassign = false;
        logger.entry(112, "refreshPDContext");
        PDContext tempCtx = null;
        PDContextHolder newContext = null;

        try {
            tempCtx= new PDContext(pd_user, pd_pw);
            if (logging) {
                logger.text(111, "refreshPDContext", "-- formed new PDContext. Time to remove the old one");
            }
            reassign = true;
            newContext = new PDContextHolder(tempCtx);
        } catch (com.tivoli.pdlib.admin.PDException pdex) {
            logger.message(100, "refreshPDContext", CredentialVaultMessages.EXCEPTION_REFRESHING_PDCONTEXT_1, new Object[] {pdex});
        }
        if (reassign) { //finalize the old pd_ctx
            PDContextHolder tempHolder = pdContextHolder;
            // The swap happens before makeUnavailable, so no request arriving in between can pick
            // up the retired holder.
            pdContextHolder = newContext; // new transactions use it while old transactions still use old pd_ctx
            if (tempHolder != null) {
                // Skipped when no holder had been created before this refresh.
                tempHolder.makeUnavailable();
            }

            if (logging) {
                logger.text(111, "refreshPDContext", "-- finalized on pd_ctx.");
            }

            if (logging) {
                logger.text(111, "refreshPDContext", "-- pd_ctx reassigned");
            }
        } else {
            if (logging) {
                logger.text(111, "refreshPDContext", "-- pd_ctx kept");
            }
        }
        logger.exit(112, "refreshPDContext");
    }



    /**
      * Run until interrupted, each time the interval expires
      *  call for a new PDContext to be obtained.
      */
    public void run() {
        // Sleeps first and refreshes after, so each context is replaced about one interval after
        // the previous one. An interrupted sleep returns and ends the loop. A runtime exception
        // from refreshPDContext is not caught here, so it would end the thread as well.
        boolean logging = false;
        while (true) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException ex) {
                return;
            }
            // The logging check is read again on each wake, so a logging change made while the
            // thread sleeps applies to the next cycle.
            logging = logger.isLogging(111);
            if (logging) {
                logger.text(111, "refreshPDContext", "-- context manager thread waking to refresh context");
            }
            refreshPDContext();
            if (logging) {
                logger.text(111, "refreshPDContext", "-- context manager thread sleeping now");
            }

        }
    }
}
