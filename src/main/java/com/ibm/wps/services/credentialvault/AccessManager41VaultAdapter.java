/*
 * Connects the portal credential vault to an Access Manager back end, storing user and password
 * secrets as GSO credentials. init must succeed first: it reads connection settings from a
 * classpath properties file, initializes PDAdmin and builds the PDContext kept in pd_ctx, which
 * the credential and resource calls all pass to the back end; destroy shuts PDAdmin down.
 * Credential calls check the secret type, map the portal user to a GSO-enabled Access Manager user
 * through getTamUser, then create, read, change or delete the credential stored under the realm
 * with the fixed type "Web Resource". Back-end failures are logged and rethrown as
 * DataBackendException.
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

public class AccessManager41VaultAdapter
		extends
			VaultAdapter
{
	private static final String                      COPYRIGHT		   = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
																				 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	                                                                      
	/**
	 * Used with level 112 for entry and exit tracing, 111 for guarded detail text and 100 for
	 * error messages.
	 */
	private static final Logger                      logger			   = LogManager.getLogManager().getLogger(AccessManager41VaultAdapter.class );
	
	protected static final String                    LOGGER 		   = "com.ibm.wps.sso.vaultservice";
                                                                      
	/**
	 * Passed both to the superclass as the adapter version and to PDAdmin.initialize, and used in
	 * log text.
	 */
	private final static String                      VERSION 		   = "WPS Access Manager Vault Implementation";
	
	/**
	 * Holds only type 1; addCredential and modifyCredential cast any secret that passes this check
	 * to UserPasswordCredentialSecret, so a type added here must fit that cast.
	 */
	private final static int[]                       SUPPORTED_SECRETS = new int[]
	                                                                      { 1 };

	/**
	 * Stays null until init finds both a user and a password; the credential and resource calls
	 * pass it to the back end as is.
	 */
	private PDContext 								 pd_ctx;
	

	/**
	 * Stores the user id and password of a supported secret as the owner's GSO credential for the
	 * realm.
	 */
	public void addCredential(CredentialSecret system, User owner, String realm) throws SecretTypeNotSupportedException, DataBackendException
	{
		final boolean  isLogging = logger.isLogging(111);
		final String   methodName = "addCredential";
		UserPasswordCredentialSecret cred = null;
		int rc_duration = 0;
		logger.entry(112, methodName, new Object[]{system, owner, realm});
		// The type check comes before the cast, so an unsupported secret yields
		// SecretTypeNotSupportedException rather than a ClassCastException.
		if(!isSecretTypeSupported(system.getType()))
		{
			throw new SecretTypeNotSupportedException(VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1, new Object[] {new Integer(system.getType())});			
		}
		else
		{
			cred = (UserPasswordCredentialSecret) system;
		}
		boolean isSuccessful = false;
		try
		{
			PDUser tamUser = null;
			try
			{
				tamUser = getTamUser(owner);
			}
			catch (Exception e)
			{
				// This exception is thrown inside the outer try, so the outer catch wraps it
				// again; the caller sees ERROR_ADDING_CREDENTIAL_TO_PD_0 with this one as its
				// cause.
				throw new DataBackendException(CredentialVaultMessages.FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);
			}
				if (isLogging)
				{
					// The password is written as asterisks so it never reaches the trace.
					logger.text(111, methodName, pd_ctx.getUserid()+","+realm+","+"Web Resource"+","+tamUser.getId()+","+cred.getUserId()+","+"********" + ") -- ");
				}
				// Arguments go as context, realm, type, Access Manager user id, resource user id,
				// resource password and a fresh message container.
				PDSSOCred.createSSOCred(pd_ctx, realm, "Web Resource", tamUser.getId(), cred.getUserId(), cred.getPassword(), getPd_messages());
				isSuccessful = true;
		}
		catch (Exception e)
		{
			logger.message(100, methodName, CredentialVaultMessages.ERROR_ADDING_CREDENTIAL_TO_PD_0, e);
			throw new DataBackendException(CredentialVaultMessages.ERROR_ADDING_CREDENTIAL_TO_PD_0, null, e);
		}
		logger.exit(112, methodName, isSuccessful);

	}

	/**
	 * Scans every name from listResources with exact, case-sensitive equals; a resource group
	 * whose name matches also counts as contained.
	 */
	public boolean containsResource(String resource) throws DataBackendException
	{
		boolean containResource = false;
		boolean isLogging = logger.isLogging(111);
		final String methodName = "containsResource";
		logger.entry(112, methodName, resource);
		Iterator allResources = listResources();
		while(allResources.hasNext())
		{
			if(((String)allResources.next()).equals(resource))
			{
				containResource = true;
				break;
			}
		}
		logger.exit(112, methodName, containResource);
		return containResource;
	}

	public void createResource(String resource) throws DataBackendException
	{
		final String methodName = "createResource";
		int rc_duration = 0;
		logger.entry(112, methodName, resource);		
		boolean isSuccessful = false;
		try
		{
			
			// The description is built from the name, so a resource named "mail" gets "WPS Vault
			// Resource: mail".
			PDSSOResource.createSSOResource(pd_ctx, resource, "WPS Vault Resource: " + resource, getPd_messages());
			isSuccessful = true;
		}
		catch (Exception e)
		{
			logger.message(100, methodName, CredentialVaultMessages.ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0, e);
			throw new DataBackendException(CredentialVaultMessages.ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0, null, e);
		}
		logger.exit(112, methodName, isSuccessful);		

	}

	public void deleteCredential(int type, User user, String realm) throws SecretTypeNotSupportedException, DataBackendException
	{
		PDUser tamUser = null;
		boolean result = false;
		final boolean isLogging = logger.isLogging(111);
		final String methodName = "deleteCredential";
		logger.entry(112, methodName, new Object[]{Integer.toString(type),user,realm});
		if(!isSecretTypeSupported(type))
		{
			throw new SecretTypeNotSupportedException(VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1, new Object[] {new Integer(type)});						
		}
		
		try
		{
			// A user who is not GSO-enabled makes getTamUser throw a plain Exception, which lands
			// in the second catch and gives the slot message without a cause; PDException from
			// either call keeps its message and cause.
			tamUser = getTamUser(user);
		
			PDSSOCred.deleteSSOCred(pd_ctx, realm, "Web Resource", tamUser.getId(), getPd_messages());
		} 
		catch (PDException e)
		{
			logger.message(100, methodName, CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()});
			throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()}, e);
		}
		catch(Exception e)
		{
			throw new DataBackendException(CredentialVaultMessages.FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0);
		}
		logger.exit(112, methodName, result);
	}

	public void deleteResource(String resource) throws DataBackendException
	{
		final boolean isLogging = logger.isLogging(111);
		final String methodName = "deleteResource";
		int rc_duration = 0;
		logger.entry(112, methodName, resource);
		boolean isSuccessful = false;
		try
		{
			// Any failure, PDException or not, is logged and rethrown with the back-end message.
			PDSSOResource.deleteSSOResource(pd_ctx, resource, getPd_messages());
			isSuccessful = true;
		}
		catch (Exception e)
		{
			logger.message(100, methodName, CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()});
			throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()}, e);
		}
		logger.exit(112, methodName, isSuccessful);	
	}

	public void destroy()
	{
		final boolean  isLogging = logger.isLogging(111);
		final String   methodName = "destroy";
		try
		{
			// Shutdown failures are only logged, so destroy never throws.
			PDAdmin.shutdown(getPd_messages());	
			if(isLogging) logger.text(111, methodName, "-- Policy Director shutdown Successful");			
		}
		catch (PDException e)
		{
			logger.message(100, methodName, CredentialVaultMessages.POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0, e);
		}
	}

	public CredentialSecret getCredential(int type, User user, String realm) throws SecretTypeNotSupportedException, DataBackendException
	{
		PDUser tamUser = null;
		CredentialSecret cred = null;
		final boolean isLogging = logger.isLogging(111);
		final String  methodName = "getCredential";
		logger.entry(112, methodName, new Object[]{Integer.toString(type),user,realm});
		if(!isSecretTypeSupported(type))
		{
			throw new SecretTypeNotSupportedException(VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1, new Object[] {new Integer(type)});						
		}
		cred = new CredentialSecret();
		try
		{
			tamUser = getTamUser(user); 
			
			// Constructing the PDSSOCred reads the stored credential for this realm, type and
			// Access Manager user from the back end.
			PDSSOCred TamCred = new PDSSOCred(pd_ctx, realm, "Web Resource",tamUser.getId(), getPd_messages());

			// Copies the stored resource user and password into a new secret; the empty secret
			// created above is returned only if no exception occurs, which here means it is always
			// replaced.
			cred = new UserPasswordCredentialSecret(TamCred.getResourceUser(), TamCred.getResourcePassword());
		}
		catch (PDException e)
		{
			logger.message(100, methodName, CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()});
			throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()}, e);
		}
		catch (Exception ex)
		{
			throw new DataBackendException(CredentialVaultMessages.FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);
		}
		logger.exit(112, methodName);
		return cred;
	}	
	public int[] getSupportedSecretTypes()
	{
		return SUPPORTED_SECRETS;
	}

	/**
	 * Loads the Access Manager connection settings from /config/&lt;configContextName&gt;
	 * and opens the PD context.
	 */
	public boolean init(String configContextName)
	{
		boolean isLogging = logger.isLogging(111);
		boolean result = false;
		final String methodName = "init";
		try
		{
			if (isLogging)
				logger.text(111, methodName, "-- trying to get resource :/config/" + configContextName);
			// The name is appended to "/config/", so "vault.properties" is read as
			// "/config/vault.properties"; a missing resource gives a null stream, the load fails
			// and init returns false through the outer catch.
			InputStream is = getClass().getResourceAsStream("/config/" + configContextName);
			Properties props = new Properties();
			try
			{
				props.load(is);
			}
			finally
			{
				is.close();
			}
			// The password is kept encoded in the properties and decoded here before use.
			String pdpw = PasswordUtil.passwordDecode(props.getProperty("pdpw"));
			String pduser = props.getProperty("pduser");
			URL pdurl = null;
			try
			{			
				// A malformed URL is only logged; init goes on and builds the context with a null
				// URL.
				pdurl = new URL(props.getProperty("pdurl"));
			} catch (MalformedURLException e){
				logger.message(100, methodName, CredentialVaultMessages.ERROR_IN_PDURL_1, new Object[]{props.getProperty("pdurl")});
			}
			super.setVersion(VERSION);
			if (isLogging)
				logger.text(111, methodName, "-- initializing PD Context for "+pduser+".");
			// PDAdmin is initialized before the context is built, even when the user or password
			// turns out missing.
			PDAdmin.initialize(VERSION, getPd_messages());
			// Without both values init returns false and leaves pd_ctx as it was.
			if (pdpw!=null&&pduser!=null)
			{
			    pd_ctx = new PDContext(pduser, pdpw.toCharArray(), pdurl);
				if(isLogging) logger.text(111, methodName, VERSION + " initialization successful.");	
				result = true;							
			}
			else
			{
				logger.message(100, methodName, CredentialVaultMessages.USERNAME_OR_PASSWORD_NULL_0);			
			}		
		}
		catch (Exception e)
		{
			logger.message(100, methodName, CredentialVaultMessages.INITIALIZATION_NOT_SUCCESSFUL_1, new Object[] {VERSION}, e);
		}
		return result;

	}

	/**
	 * Linear scan over SUPPORTED_SECRETS; with its one entry, type 1 returns true and any other
	 * value false.
	 */
	public boolean isSecretTypeSupported(int type)
	{
		boolean success = false;
		for (int i = 0; i < SUPPORTED_SECRETS.length; i++)
		{
			if(type == SUPPORTED_SECRETS[i])
			{
				success = true;
				break;
			}
		}
		return success;
	}

	/**
	 * Lists the names of all SSO resources and SSO resource groups.
	 */
	public Iterator listResources() throws DataBackendException
	{
		final String methodName = "listResources";
		logger.entry(112, methodName);			
		Iterator cacheValues = null;
		ArrayList TamResourceList = null;
		ArrayList TamResourceGroupList = null;
		
		ArrayList ResultList = new ArrayList();

		try
		{
			
			// Resources are added before resource groups; duplicates are not removed, and a
			// failure in either listing returns nothing.
			TamResourceList = PDSSOResource.listSSOResources(pd_ctx, getPd_messages());
			if (logger.isLogging(112))
				logger.text(112, "listResources()", "ArrayList of PDSSOResources: " + TamResourceList);
			
			ResultList.addAll(TamResourceList);
			
			TamResourceGroupList = PDSSOResourceGroup.listSSOResourceGroups(pd_ctx, getPd_messages());
			
			if (logger.isLogging(112))
				logger.text(112, "listResources()","ArrayList of PDSSOResources: " + TamResourceGroupList);

			ResultList.addAll(TamResourceGroupList);
					
		}
		catch (Exception e)
		{
			logger.message(100, methodName, CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()});
			throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()}, e);
		}
		// The iterator walks a list built fresh on each call, so callers never see later back-end
		// changes.
		cacheValues = ResultList.iterator();
		logger.exit(112, methodName, cacheValues);
		return cacheValues;
	}

	/**
	 * Replaces the user id and password of the owner's existing credential for the realm; type
	 * checking and error mapping follow the same pattern as addCredential and deleteCredential,
	 * but without the extra wrapping.
	 */
	public void modifyCredential(CredentialSecret system, User owner, String realm) throws SecretTypeNotSupportedException, DataBackendException
	{
		
		PDUser tamUser = null;
		final boolean isLogging = logger.isLogging(111);
		final String methodName = "modifyCredential";
		int rc_duration = 0;
		logger.entry(112, methodName, new Object[] {system, owner, realm});
		UserPasswordCredentialSecret cred = null;
		if(!isSecretTypeSupported(system.getType()))
		{
			throw new SecretTypeNotSupportedException(VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1, new Object[] {new Integer(system.getType())});						
		}
		else
		{
			cred = (UserPasswordCredentialSecret) system;
		}
		boolean isSuccessful = false;
		try
		{
			tamUser = getTamUser(owner);

			// setSSOCred receives the Access Manager user id before the realm and type, in a
			// different order from createSSOCred.
			PDSSOCred.setSSOCred(pd_ctx, tamUser.getId(), realm, "Web Resource", cred.getUserId(), cred.getPassword(), getPd_messages());
			isSuccessful = true;
		}
		catch (PDException e)
		{
			logger.message(100, methodName, CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()});
			throw new DataBackendException(CredentialVaultMessages.CVM_1, new Object[] { e.getMessage()}, e);
		}
		catch(Exception e)
		{
			throw new DataBackendException(CredentialVaultMessages.FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);
		}
		logger.exit(112, methodName, isSuccessful);	
	}


	/**
	 * Returns a new message container for one call, so concurrent calls do not share one.
	 */
	public PDMessages getPd_messages()
	{
		// Every back-end call gets its own container through this method.
		return new PDMessages();
	}

	/**
	 * Looks up the Access Manager user for the given portal user; fails if
	 * that user is not enabled for GSO.
	 */
	public PDUser getTamUser(User user) throws Exception
	{
		// The registry name is built from the portal user's ID, so lookup depends on both systems
		// using the same identifier.
		PDRgyUserName rgyUser = new PDRgyUserName(user.getID());
		PDUser tamUser = null;
		PDUser result = null;
		try
		{
			result = new PDUser(pd_ctx,rgyUser,getPd_messages());
			// Access Manager users without GSO are rejected with a plain Exception, which the
			// credential methods turn into their slot-access messages.
			if(!result.isSSOUser())
			{
				logger.text(112, "getTamUser()", user.getID() + " is not a GSO user in TAM");
				throw new Exception(result.getId() + " is not a GSO user");
			}

		}
		catch(PDException e)
		{
			logger.text(112, "getTamUser()", "Cannot retrieve TAM user from PUMA user: " + user);
			// The PDException is rethrown unchanged after logging so callers can report its
			// back-end message.
			throw e;
		}
		
		return result;
	}

}
