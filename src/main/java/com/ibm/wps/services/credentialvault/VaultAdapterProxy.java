/*
 * Adapts a VaultAdapter to the VaultAdapterInternal interface so the manager can treat it like any
 * other adapter. Type, read-only and manage-resources answers come from a VaultAdapterConfig that
 * is set once through setConfig, which VaultAdapterManager does right after construction and
 * before init. Credential calls first turn the user DN string into a User object, then hand it to
 * the wrapped adapter. Resource, secret-type, version, init and destroy calls pass straight
 * through.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.VaultAdapter;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import com.ibm.wps.services.puma.PumaService;

/**
 * <p>
 * This is the Internal Proxy class which maps all functionality to the Legacy
 * VaultAdapter Interface
 * </p>
 */
public class VaultAdapterProxy implements VaultAdapterInternal
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Logs under the VaultServiceImpl class.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(VaultServiceImpl.class);

	/**
	 * Receives every delegated call. Only the one-argument constructor sets it, so each delegating
	 * method needs an instance built that way.
	 */
	private VaultAdapter iLegacyAdapter = null;

	/**
	 * Set by the first setConfig call, which turns every later setConfig call into a no-op.
	 */
	private boolean configSet = false;
	/**
	 * Source of the type, flags and stored version. It is null until setConfig runs, so
	 * isReadOnly, isManagingResources, getType and setVersion must not be called before then.
	 */
	private VaultAdapterConfig config = null;

	public VaultAdapterProxy(VaultAdapter legacyAdapter)
	{
		iLegacyAdapter = legacyAdapter;
	}

	public VaultAdapterProxy()
	{
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#setConfig(com.ibm.wps.services.credentialvault.VaultAdapterConfig)
	 */
	public final void setConfig(VaultAdapterConfig configObj)
	{
		// The first call wins, even with a null argument. For example, setConfig(a) followed by
		// setConfig(b) leaves config as a.
		if (!configSet)
		{
			configSet = true;
			config = configObj;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#getConfig()
	 */
	public final VaultAdapterConfig getConfig()
	{
		return config;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#isReadOnly()
	 */
	public final boolean isReadOnly()
	{
		return config.isReadOnly();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#isManagingResources()
	 */
	public final boolean isManagingResources()
	{
		return config.isManagingResources();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#setVersion(java.lang.String)
	 */
	public final void setVersion(String version)
	{
		// The argument is not read. The value stored in the config is the version the wrapped
		// adapter reports.
		config.setVersion(iLegacyAdapter.getVersion());
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#getVersion()
	 */
	public final String getVersion()
	{
		return iLegacyAdapter.getVersion();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#getType()
	 */
	public final String getType()
	{
		return config.getType();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#toString()
	 */
	public String toString()
	{
		// Same text as getVersion, which is what the manager's load log shows for this adapter.
		return getVersion();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#addCredential(com.ibm.wps.sso.credentialvault.secrets.CredentialSecret,
	 *      java.lang.String, java.lang.String)
	 */
	public void addCredential(CredentialSecret secret, String userDN, String resourceName) throws SecretTypeNotSupportedException, DataBackendException
	{
		// The DN lookup runs before the wrapped adapter is called, so a lookup failure surfaces as
		// a DataBackendException and nothing is added.
		iLegacyAdapter.addCredential(secret, getPortalUserObject(userDN), resourceName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#modifyCredential(com.ibm.wps.sso.credentialvault.secrets.CredentialSecret,
	 *      java.lang.String, java.lang.String)
	 */
	public void modifyCredential(CredentialSecret secret, String userDN, String resourceName)
			throws SecretTypeNotSupportedException, DataBackendException
	{
		iLegacyAdapter.modifyCredential(secret, getPortalUserObject(userDN), resourceName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#deleteCredential(int,
	 *      java.lang.String, java.lang.String)
	 */
	public void deleteCredential(int secretType, String userDN, String resourceName)
			throws SecretTypeNotSupportedException, DataBackendException
	{
		iLegacyAdapter.deleteCredential(secretType, getPortalUserObject(userDN), resourceName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#getCredential(int,
	 *      java.lang.String, java.lang.String)
	 */
	public CredentialSecret getCredential(int secretType, String userDN, String resourceName)
			throws SecretTypeNotSupportedException, DataBackendException
	{
		return iLegacyAdapter.getCredential(secretType, getPortalUserObject(userDN), resourceName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#createResource(java.lang.String)
	 */
	public void createResource(String resourceName) throws DataBackendException
	{
		// Resource calls take only the resource name, so they need no user lookup.
		iLegacyAdapter.createResource(resourceName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#deleteResource(java.lang.String)
	 */
	public void deleteResource(String resourceName) throws DataBackendException
	{
		iLegacyAdapter.deleteResource(resourceName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#containsResource(java.lang.String)
	 */
	public boolean containsResource(String resourceName) throws DataBackendException
	{
		return iLegacyAdapter.containsResource(resourceName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#listResources()
	 */
	public Iterator listResources() throws DataBackendException
	{
		return iLegacyAdapter.listResources();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#getSupportedSecretTypes()
	 */
	public int[] getSupportedSecretTypes()
	{
		return iLegacyAdapter.getSupportedSecretTypes();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#isSecretTypeSupported(int)
	 */
	public boolean isSecretTypeSupported(int secretType)
	{
		return iLegacyAdapter.isSecretTypeSupported(secretType);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#destroy()
	 */
	public void destroy()
	{
		iLegacyAdapter.destroy();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.services.credentialvault.VaultAdapterInternal#init(java.lang.String)
	 */
	public boolean init(String config)
	{
		// VaultAdapterManager passes the adapter type's config-file property, which it does not
		// check and which may be null. A false result makes the manager reject the adapter.
		return iLegacyAdapter.init(config);
	}

	/** Maps the userDN to a User object which the Vault Adapter can use. */
	private User getPortalUserObject(String userDN) throws DataBackendException
	{
		// Whichever branch below runs supplies the value, and it is returned as is.
		User user = null;

		try
		{
			// If we have puma service, use it. Otherwise, use generic PrincipalDescriptorHome
			// interface, and make up a user login ID from the dn instead.
			if (ServiceManager.getService(PumaService.class, false) != null) {
				// With the PUMA service present, the DN is used directly as the lookup ID.
				user = UserManager.instance().findById(userDN);
			} else {
				// Without that service, the User is assembled by hand from the principal
				// descriptor that findOrCreate returns for the DN.
				PrincipalDescriptorHome principalDescriptorHome = (PrincipalDescriptorHome)ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
				StringSet grps = StringSetFactory.getInstance();
				UserDescriptor ud = new UserDescriptor(principalDescriptorHome.findOrCreate(userDN, 1));
				// The DN is also passed as the last constructor argument, which is where the login
				// ID the code comment mentions comes from.
				user = new User(null, ud, grps, userDN);
			}
		}
		catch (WpsException e)
		{
			// A WpsException from either branch is logged and rethrown as a DataBackendException
			// that carries the DN. Callers of the credential methods therefore see only the
			// exception types their signatures declare.
			logger.message(100, "getPortalUserObject", CredentialVaultMessages.SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1, new Object[] { userDN }, e);
			throw new DataBackendException(VaultServiceMessages.INVALID_SYSTEMCRED_DN_1, new Object[] { userDN }, e);
		}

		return user;
	}

}
