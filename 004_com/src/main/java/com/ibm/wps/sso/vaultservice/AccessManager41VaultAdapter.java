package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.ac.esm.GenericExternalAccessControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;
import com.ibm.wps.sso.vaultservice.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.util.DataBackendException;
import com.tivoli.pd.jadmin.PDAdmin;
import com.tivoli.pd.jadmin.PDSSOCred;
import com.tivoli.pd.jadmin.PDSSOResource;
import com.tivoli.pd.jadmin.PDSSOResourceGroup;
import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * This class implements a vault adapter on top of 
 * Access Manager 4.1. WPS single signon resources are stored as
 * "Web Resource" SSO resources of Access Manager.
 * 
 * The configuration is read from the classpath resource /config/&lt;config&gt;
 * with the properties:
 * 
 * pdpw   = encrypted Access Manager password for the service to be able to
 *          authenticate against Access Manager
 * pduser = Access Manager user for the service to be able to authenticate
 * pdurl  = URL of the Access Manager server
 */

public class AccessManager41VaultAdapter extends VaultAdapter {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(AccessManager41VaultAdapter.class);
    protected static final String LOGGER = "com.ibm.wps.sso.vaultservice"; 

    // ------------------------------------------------------ Constants
    private static final String VERSION                    = "WPS Access Manager Vault Implementation";
	
	// ------------------------------------------------------ Fields
    private static final int[] SUPPORTED_SECRETS = {CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING};
    /**
     * Set only by a successful init(). Every vault operation passes it to the PD admin calls, so
     * init() must have returned true first.
     */
    private PDContext pd_ctx;
	/**
	 * Not used for calls; getPd_messages() returns a new holder per call.
	 */
	private PDMessages pd_messages;
    /**
     * Two hours in milliseconds: 1000 * 60 * 60 * 2 = 7,200,000. Nothing in this class reads it.
     */
    public  int interval = 1000 * 60 * 60 * 2; // default to 2 hours.  value is in ms

	// ------------------------------------------------------ Public Methods
	
    /**
     * Create a credential
     * @param secret The Secret
     * @param user The User
     * @param resource The resource
     * @throws SecretTypeNotSupportedException
     * @throws DataBackendException
     */    
 
    public void addCredential(CredentialSecret secret, User user, String resource) throws SecretTypeNotSupportedException, DataBackendException {
        
        final boolean tracing = logger.isLogging(111);    
    	logger.entry(112,"addCredential", new Object[] { secret, user, resource});
                
    	// check if the secret type is supported
        if (!isSecretTypeSupported(secret.getType())) {
            throw new SecretTypeNotSupportedException("Secret Type " + secret.getType() + " is not supported");
        } 

        // The cast depends on the type check above. A secret that reports type 1 but is another
        // class throws ClassCastException here, outside the try.
        UserPasswordCredentialSecret uidPassword = (UserPasswordCredentialSecret)secret;
        
        boolean rc = false;
        
        try {
            if (tracing) logger.text(111,"addCredential", pd_ctx.getUserid() + "," + resource + "," + "Web Resource" + "," +
                                     user.getId() + "," + uidPassword.getUserId() + "," + uidPassword.getPassword().toString() + ") -- ");

    		// The credential is keyed by the portal user's getUid(), the same key used by get,
    		// modify and delete. "Web Resource" is the SSO type on every credential call.
    		PDSSOCred.createSSOCred(
    			pd_ctx,
    			resource,
    			"Web Resource",
    			user.getUid(),
    			uidPassword.getUserId(),
    			uidPassword.getPassword(),
				getPd_messages());
			rc = true;
        } catch (Exception ex) {
        	logger.message(100, "addCredential", CredentialVaultMessages.ERROR_ADDING_CREDENTIAL_TO_PD_0, ex);
            throw new DataBackendException(CredentialVaultMessages.ERROR_ADDING_CREDENTIAL_TO_PD_0, null, ex);
        }

        // Reached only after createSSOCred returned, so rc is always true here.
        logger.exit(112, "addCredential", rc);
    }

    public boolean containsResource(String resource) throws DataBackendException {

    	boolean rc = false;
        logger.isLogging(111);    
        logger.entry(112,"containsResource", resource);

    	// Every call fetches all SSO resources and resource groups fresh from the backend. A name
    	// matches if it is either kind. The comparison is case-sensitive, and a null resource
    	// never matches.
    	Iterator iter = listResources();
    	while (iter.hasNext())
    	{
    		String thisOne = (String)iter.next();
    		if (thisOne.equals(resource))
    		{
    			rc = true;
    			break;
    		}
    	}
        logger.exit(112, "containsResource", rc);
    	return rc;
    }

    public void createResource(String resource) throws DataBackendException {

    	boolean rc = false;
        logger.entry(112,"createResource", resource);

    	// this resource equates to the PD WebSSO resource
        try {
			// The description is derived from the name, e.g. resource "mail" gets "WPS Vault
			// Resource: mail".
			PDSSOResource.createSSOResource(pd_ctx, resource, 
				"WPS Vault Resource: " + resource, 
				getPd_messages());
			rc = true;
		} catch (Exception ex) {
			logger.message(100, "createResource", CredentialVaultMessages.ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0, ex);
            throw new DataBackendException(CredentialVaultMessages.ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0, null, ex);
		}
        
        logger.exit(112, "createResource", rc);
    }

    public void deleteCredential(int secretType, User user, String resource) throws SecretTypeNotSupportedException, DataBackendException {

    	boolean rc = false;
        logger.isLogging(111);    
        logger.entry(112,"deleteCredential", new Object[] { Integer.toString(secretType), user, resource});
    	
    	// Checked before contacting the backend, so an unsupported type never deletes anything.
    	if (!isSecretTypeSupported(secretType)) {
            throw new SecretTypeNotSupportedException("Secret Type " + secretType + " is not supported");
        }
    	
        try {
			PDSSOCred.deleteSSOCred(pd_ctx, resource, "Web Resource", user.getUid(), getPd_messages());
		} catch (Exception ex) {
			logger.message(100, "deleteCredential", CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()});
            throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()}, ex);
		}
        
        logger.exit(112, "deleteCredential", rc);
    }

    public void deleteResource(String resource) throws DataBackendException {

    	logger.isLogging(111);    
    	boolean rc = false;

    	logger.entry(112, "deleteResource", resource);

    	try {
			PDSSOResource.deleteSSOResource(pd_ctx, resource, getPd_messages());
			rc = true;
		} catch (Exception ex) {
			logger.message(100, "deleteResource", CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()});
            throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()}, ex);
		}

    	logger.exit(112, "deleteResource", rc);
    }

    public void destroy() {
        final boolean logging = logger.isLogging(111);
        try {
            // Failures are logged and swallowed, so destroy() never throws PDException.
            PDAdmin.shutdown(getPd_messages());
            if (logging) logger.text(111, "destroy", "-- Policy Director shutdown Successful");
	    } catch (PDException ex) {
	    	logger.message(100, "destroy", CredentialVaultMessages.POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0, ex);
	    }
    }

    /**
     * Return the secret
     * @param secretType The Secret Type
     * @param user The User
     * @param resource The Resource
     * @return The secret
     * @throws SecretTypeNotSupportedException
     * @throws DataBackendException
     */
    public CredentialSecret getCredential(int secretType, User user, String resource)
        throws SecretTypeNotSupportedException, DataBackendException {

        PDSSOCred cred = null;
    	// Only a placeholder. On failure an exception is thrown, so a bare CredentialSecret is
    	// never returned.
    	CredentialSecret secret = new CredentialSecret();

        logger.isLogging(111);    
        logger.entry(112,"getCredential", new Object[] { Integer.toString(secretType), user, resource});

    	if (!isSecretTypeSupported(secretType)) {
            throw new SecretTypeNotSupportedException("Secret Type " + secretType + " is not supported");
        }
    	
    	try {
			cred = new PDSSOCred(pd_ctx, resource, "Web Resource", user.getUid(), getPd_messages());
			
			// set the userid/password onto a UserPasswordCredentialSecret
			
			secret = new UserPasswordCredentialSecret(cred.getResourceUser(), cred.getResourcePassword());
		} catch (Exception ex) {
			logger.message(100, "getCredential", CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()});
            throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()}, ex);
		}
    	
        logger.exit(112, "getCredential");
    	return (secret);
    }

    public int[] getSupportedSecretTypes() {
        // Returns the shared static array itself. Changing its contents changes what
        // isSecretTypeSupported accepts.
        return SUPPORTED_SECRETS;        
    }

    /**
     * Reports every failure as false instead of throwing. pd_ctx is assigned only on the path that
     * returns true.
     */
    public boolean init(String configFilename) {
    	
    	String pd_pw;
    	String pd_user;
		URL pd_url = null;
		
		final boolean logging = logger.isLogging(111);
		
    	try {
	        // configFilename names the properties resource under /config/ on the classpath
    		if (logging) logger.text(111, "init", "-- trying to get resource :/config/" + configFilename);
			
    		// The path is absolute on the classpath, e.g. "vault.properties" becomes
    		// "/config/vault.properties". A missing resource gives null, props.load then throws
    		// NullPointerException, and the outer catch returns false.
    		InputStream in = getClass().getResourceAsStream("/config/" + configFilename);
			
    		Properties props = new Properties();
        	try {
        		props.load(in);
        	} finally {
        		if (in != null) {
        			in.close();
        		}
        	}
        	// pdpw holds an encrypted value and is decrypted here. pduser is used as read.
        	pd_pw 	= GenericExternalAccessControlImpl.decryptWASPassword(props.getProperty("pdpw"));
        	pd_user = props.getProperty("pduser");
        	
        	// A malformed or absent pdurl is only logged, not fatal. pd_url then stays null and is
        	// still passed to PDContext.
        	try {
        		// Read PD URL from props file
    	        pd_url = new URL(props.getProperty("pdurl")); 
	        } catch (MalformedURLException ex)
	        {
	        	logger.message(100, "init", CredentialVaultMessages.ERROR_IN_PDURL_1, new Object[] { props.getProperty("pdurl")});
	        }
	        
    		
	        // set Adapter version
	        super.setVersion(VERSION);
	
	        // PD initialize method invocation
	        if (logging) logger.text(111, "init", "-- initializing PD Context for " + pd_user + ".");
	        
	        // Runs before the credential null check, so PDAdmin is initialized even when init()
	        // then returns false.
	        PDAdmin.initialize(VERSION, getPd_messages()); 
	        
	        // PD create context
	        if (null == pd_pw || null == pd_user) {
	        	logger.message(100, "init", CredentialVaultMessages.USERNAME_OR_PASSWORD_NULL_0);
	        	return false;
	        }
	        
	        // Reached only when both pduser and pdpw were present.
	        pd_ctx = new PDContext(pd_user, pd_pw.toCharArray(), pd_url);
	        	        
	        if (logging) logger.text(111, "init", VERSION + " initialization successful.");
    	} catch (Exception pdex) {
            logger.message(100, "init", CredentialVaultMessages.INITIALIZATION_NOT_SUCCESSFUL_1, new Object[] {VERSION}, pdex);
            return false;
        }
    	
    	return true;
    }

    /**
     * Inquiry method - can ask if a given secret type is supported by this vault implementation.
     * @param secretType the type of credential secret to be checked
     * @return true if secret type is supported, false otherwise.
     */
    public boolean isSecretTypeSupported(int secretType) {
    	// Linear search over SUPPORTED_SECRETS, which currently holds only type 1.
    	for (int i = 0 ; i < SUPPORTED_SECRETS.length; i++)
        {
    		if (secretType == SUPPORTED_SECRETS[i])
    			return true;
        }    		
		return false;
    }
    
    public Iterator listResources() throws DataBackendException {
    	
    	logger.entry(112,"listResources");

    	ArrayList list = new ArrayList();
    	
        try 
        {
        	// Resources come first, then resource groups, in a single list.
        	ArrayList reslist = PDSSOResource.listSSOResources(pd_ctx, getPd_messages());    	
        	if (logger.isLogging(112))
            	logger.text(112,"listResources()", "ArrayList of PDSSOResources: " + reslist);

        	list.addAll(reslist);
        		        	
        	ArrayList resgrplist = PDSSOResourceGroup.listSSOResourceGroups(pd_ctx, getPd_messages());
        	if (logger.isLogging(112))
            	logger.text(112,"listResources()", "ArrayList of PDSSOResources: " + resgrplist);
        	
        	// combine the two lists
        	list.addAll(resgrplist);
        }
    	catch (Exception ex) 
    	{
    		logger.message(100, "listResources", CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()});
    	    throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()}, ex);
    	}

        // The iterator walks a local list, so later backend changes do not affect it.
        Iterator iterator = list.iterator();
        logger.exit(112, "listResources", iterator);

        return iterator;
    }

    public void modifyCredential(CredentialSecret secret, User user, String resource)
        throws SecretTypeNotSupportedException, DataBackendException {

    	boolean rc = false;
        logger.entry(112,"modifyCredential", new Object[] { secret, user, resource});
            	
    	if (!isSecretTypeSupported(secret.getType())) {
            throw new SecretTypeNotSupportedException(
                "Secret Type " + secret.getType() + " is not supported");
        }

		// Same cast as in addCredential. It depends on the type check just above.
		UserPasswordCredentialSecret mod_sec = (UserPasswordCredentialSecret)secret;
		
		try {
			// The argument order differs from createSSOCred: here the UID comes before resource
			// and type.
			PDSSOCred.setSSOCred(pd_ctx, 
				user.getUid(), 
				resource, 
				"Web Resource", 
				mod_sec.getUserId(), 
				mod_sec.getPassword(),
				getPd_messages());
			rc = true;
		} catch (Exception ex) {
			logger.message(100, "modifyCredential", CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()});
			throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { ex.getMessage()}, ex);
		}
        
        logger.exit(112, "modifyCredential", rc);
    }

	/**
	 * @return a new, empty message holder for one call
	 */
	public PDMessages getPd_messages() {
		// A new PDMessages is created on every call, so messages from an earlier call do not
		// carry over and concurrent calls on the same adapter do not share an object.
		return new PDMessages();
	}

}
