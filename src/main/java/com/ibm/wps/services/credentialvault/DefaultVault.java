package com.ibm.wps.services.credentialvault;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.datastore.VaultData;
import com.ibm.wps.datastore.VaultDataHome;
import com.ibm.wps.datastore.VaultResource;
import com.ibm.wps.datastore.VaultResourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.VaultAdapter;
import com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a simple implementation of the Vault.<br>
 */
public class DefaultVault extends VaultAdapter {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright"
			+ " IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The logger is keyed by this class.
	 */
	static private final Logger logger = LogManager.getLogManager().getLogger(DefaultVault.class);

	/**
	 * Reported through setVersion when init runs.
	 */
	private static final String VERSION = "WPS Default Vault Implementation";

	// 1 = user id / password secret, 2 = binary secret
	private static final int[] SUPPORTED_SECRETS = new int[]{1, 2};

	/**
	 * The key of the configuration property of the config file that is expected to link to the encryption exit
	 * that is used to encrypt and decrypt password information in the vault
	 */
	private final static String ENCRYPTION_EXIT_KEY = "encryptionExit";

	/** The name of the default encryption exit class */
	private final static String DEFAULT_ENCRYPTION_EXIT = "com.ibm.wps.services.credentialvault.DefaultEncryptionExit";

	/** The exit used to encrypt the passwords in the vault */
	private EncryptionExit encryptionExit = null;

	/**
	 * Loads the default exit when no config file is given, when the file is missing, or when the
	 * file lacks the encryptionExit key. Throws only when the chosen class cannot be loaded or
	 * instantiated.
	 */
	private void loadEncryptionExit(String configFile) throws Exception {
		// Evaluated once so that tracing stays consistent for the whole call.
		final boolean loggingFINE = logger.isLogging(111);

		if (loggingFINE)
			logger.entry(112,"loadEncryptionExit", configFile);

		String exitClassName = DEFAULT_ENCRYPTION_EXIT;

		// A null or empty name skips the file lookup and keeps DEFAULT_ENCRYPTION_EXIT.
		if ((null != configFile) && (0 < configFile.length())) {
			/* prepend the filename with a '/' so that getResourceAsStream resolves it
			 * from the class path root instead of relative to this class's package
			 */
			if (0 != configFile.indexOf('/')) {
				configFile = '/' + configFile;
			}
			final InputStream stream = this.getClass().getResourceAsStream(configFile);
			// A missing config file is only logged; the default exit is still loaded.
			if (null == stream) {
				logger.message(102, "loadEncryptionExit", CredentialVaultMessages.CONFIGFILE_NOT_FOUND_1,
						new Object[] {configFile});
			} else {
				final Properties props = new Properties();
				try {
					props.load(stream);
				} finally {
					stream.close();
				}
				// The default is used when the key is absent. For example, a file naming a class
				// under encryptionExit selects that class.
				exitClassName = props.getString(ENCRYPTION_EXIT_KEY, DEFAULT_ENCRYPTION_EXIT);

				logger.message(102, "loadEncryptionExit", CredentialVaultMessages.GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1,
						new Object[] {exitClassName});
			}

		}
		if (loggingFINE)
			logger.text(111, "loadEncryptionExit", "-- Gonna load class " + exitClassName);

		// the following will possibly throw a ClassNotFoundException and an InstantiationException
		final Class exitClass = Class.forName(exitClassName);
		// The exit class needs an accessible no-argument constructor and must implement
		// EncryptionExit, or a ClassCastException is thrown. init catches every one of these
		// failures.
		encryptionExit = (EncryptionExit) exitClass.newInstance();

		logger.exit(112,"loadEncryptionExit");
	}

	/**
	 * This method initializes the Default Vault. It
	 * loads the encryption exit specified as a property in the specified configuration file
	 * to encrypt the passwords in the vault
	 * @param initInfo The name of the configuration property file. The vault will search for the
	 * property file relative to the class path root
	 *
	 * @return true if the initialization was successful, otherwise false
	 */
	public boolean init(String initInfo) {
		// First initialize the version string.
		this.setVersion(VERSION);
		try {
			// Any failure here returns false, and encryptionExit may still be null. Storing or
			// reading a non-null password through an instance in that state throws
			// NullPointerException, so callers must check the result.
			loadEncryptionExit(initInfo);
		} catch (Exception e) {
			logger.message(100, "init", CredentialVaultMessages.COULD_NOT_LOAD_ENCRYPTION_EXIT_0, e);

			return false;
		}

		return true;
	}

	/**
	 * This method is called on shutdown to clean up resources held by the vault implementation.<br>
	 */
	public void destroy() {}

	/**
	 * Adds the given <code>secret</code> to this <code>Vault</code> instance.
	 * Thereby the credential secret is associated with the given user and resource.
	 *
	 * @param secret The credential secret to be added.
	 * @param owner The owner of the credential secret.
	 * @param resource The resource name with which the credential secret is associated.
	 *
	 * @throws SecretTypeNotSupportedException if the given secret type is not supported by this
	 *         vault implementation.
	 * @throws DataBackendException if this vault is not able to add the credential. In this case
	 *         a root cause exception should be passed to the DataBackendException.
	 */
	public void addCredential(CredentialSecret secret, User owner, String resource)
			throws SecretTypeNotSupportedException, DataBackendException {
		final boolean loggingFINE = logger.isLogging(111);
		if (loggingFINE) {
			logger.entry(112, "addCredential", new Object[] {secret, owner, resource});
		}

		// Checked before any cast or backend access, so unsupported types never create a row.
		if (!isSecretTypeSupported(secret.getType())) {
			throw new SecretTypeNotSupportedException(VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
					new Object[] {new Integer(secret.getType())});
		}

		try {
			// The home is looked up on every call.
			final VaultDataHome vaultDataHome = (VaultDataHome) ResourceHomeFactory.getResourceHome(
					VaultDataHome.class, null);
			// The row is keyed by resource name and owner id. It is written only by store() below,
			// after the secret fields are set.
			final VaultData vaultData = vaultDataHome.create(resource, owner.getId());
            UserPasswordCredentialSecret userPwSecret = null;
            BinaryCredentialSecret binarySecret = null;

            // isSecretTypeSupported has limited the type to 1 or 2, so anything other than 1 is
            // treated as binary. Each cast throws ClassCastException if getType() does not match
            // the secret's class.
            if (1 == secret.getType()) {
				userPwSecret = (UserPasswordCredentialSecret) secret;

				vaultData.setUserID(userPwSecret.getUserId());
                // A null password is stored as null without going through the exit, so
                // getCredential can hand it back as a null char array.
                if (null != userPwSecret.getPassword()) {
                    final char[] encryptedPassword = encryptionExit.encryptPassword(userPwSecret.getPassword());	
					vaultData.setPassword(String.valueOf(encryptedPassword));
                } else {
					vaultData.setPassword(null);
                }
				if (loggingFINE) {
					logger.text(111, "addCredential", "Gonna add a UserID/Password Credential. . .");
				}
			} else {
				binarySecret = (BinaryCredentialSecret) secret;

				if (loggingFINE) {
					logger.text(111, "addCredential", "Gonna add a Binary Credential. . .");
				}

				vaultData.setBinarySecret(binarySecret.getSecret());
			}

			vaultData.store();
		} catch (DataBackendException e)  {
			if (loggingFINE)
				logger.text(111, "addCredential", "Excpetion occured while creating credential: " + e);
			// Backend and concurrency failures are wrapped in the same message with the original
			// as cause, so callers tell them apart only through the cause.
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0, null, e);
		} catch (ConcurrentModificationException e)  {
			if (loggingFINE)
				logger.text(111, "addCredential", "Excpetion occured while creating credential: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0, null, e);
		}


		logger.exit(112,"addCredential");
	}

	/**
	 * Replaces the existing credential secret assoicated with the given <code>owner</code>
	 * and <code>resource</code> with the given <code>secret</code> object.
	 *
	 * @param secret The credential secret to be added.
	 * @param owner The owner of the credential secret.
	 * @param resource The resource name with which the credential secret is associated.
	 *
	 * @throws SecretTypeNotSupportedException if the given secret type is not supported by this
	 *         vault implementation.
	 * @throws DataBackendException if this vault is not able to modify the credential. In this case
	 *         a root cause exception should be passed to the DataBackendException.
	 *         If there are no credentials associated with the given <code>owner</code> and
	 *         <code>resource</code>, a DataBackendException will be thrown.
	 */
	public void modifyCredential(CredentialSecret secret, User owner, String resource)
			throws SecretTypeNotSupportedException, DataBackendException {
		final boolean loggingFINE = logger.isLogging(111);
		if (loggingFINE)
			logger.entry(112,"modifyCredential", new Object[] {secret, owner, resource});

		// Rejecting the type first means no backend lookup happens for unsupported secrets.
		if (!isSecretTypeSupported(secret.getType()))
			throw new SecretTypeNotSupportedException(VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
					new Object[] {new Integer(secret.getType())});

		try {
			final VaultDataHome vaultDataHome = (VaultDataHome) ResourceHomeFactory.getResourceHome(
					VaultDataHome.class, null);
			// The lookup uses the same resource name and owner id key that addCredential creates
			// rows under.
			final VaultData vaultData = vaultDataHome.findByResourceAndDN(resource, owner.getId());

            // A missing row is thrown inside the try, so the catch below rewraps it: callers get
            // SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0 with this exception as its cause.
            if (null == vaultData) {
                throw new DataBackendException(VaultServiceMessages.NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0);
            }
			UserPasswordCredentialSecret userPwSecret = null;
			BinaryCredentialSecret binarySecret = null;

			if (1 == secret.getType()) {
				userPwSecret = (UserPasswordCredentialSecret) secret;

				vaultData.setUserID(userPwSecret.getUserId());
				if (null != userPwSecret.getPassword()) {
					final char[] encryptedPassword = encryptionExit.encryptPassword(userPwSecret.getPassword());
					vaultData.setPassword(String.valueOf(encryptedPassword));
                } else {
					vaultData.setPassword(null);
                }
			} else {
				binarySecret = (BinaryCredentialSecret) secret;

				vaultData.setBinarySecret(binarySecret.getSecret());
			}

			vaultData.store();
		} catch (DataBackendException e)  {
			if (loggingFINE)
				logger.text(111, "modifyCredential", "Excpetion occured while modifying credential: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0, null, e);
		} catch (ConcurrentModificationException e)  {
			if (loggingFINE)
				logger.text(111, "modifyCredential", "Excpetion occured while modifying credential: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0, null, e);
		}

		logger.exit(112,"modifyCredential");

		logger.exit(112,"modifyCredential");
	}

	/**
	 * Removes the credential secret associated with the given <code>owner</code>
	 * and <code>resource</code> from this <code>Vault</code> instance.
	 *
	 * @param secretType The type of the credential secret to be removed. This method will
	 *                   only remove credential secrets if they is of the given secret type.
	 * @param owner The owner of the credential secret.
	 * @param resource The resource name with which the credential secret is associated.
	 *
	 * @throws SecretTypeNotSupportedException if the given secret type is not supported by this
	 *         vault implementation.
	 * @throws DataBackendException if this vault is not able to remove the credential. In this case
	 *         a root cause exception should be passed to the DataBackendException.
	 */
	public void deleteCredential(int secretType, User owner, String resource)
			throws SecretTypeNotSupportedException, DataBackendException {
		final boolean loggingFINE = logger.isLogging(111);
		if (loggingFINE)
			logger.entry(112,"deleteCredential", new Object[] {new Integer(secretType), owner, resource});

		if (!isSecretTypeSupported(secretType))
			throw new SecretTypeNotSupportedException(VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
					new Object[] {new Integer(secretType)});

		try {
			final VaultDataHome vaultDataHome = (VaultDataHome) ResourceHomeFactory.getResourceHome(
					VaultDataHome.class, null);
			final VaultData vaultData = vaultDataHome.findByResourceAndDN(resource, owner.getId());
            if (null == vaultData) {
                // Thrown inside the try, so the catch below rewraps it as
                // SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0, keeping this one as the cause.
                throw new DataBackendException(VaultServiceMessages.NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0);
            }
			vaultData.delete();
		} catch (DataBackendException e)  {
			if (loggingFINE)
				logger.text(111, "deleteCredential", "Excpetion occured while deleting credential: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0, null, e);
		} catch (ConcurrentModificationException e)  {
			if (loggingFINE)
				logger.text(111, "deleteCredential", "Excpetion occured while deleting credential: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0, null, e);
		}

		logger.exit(112,"deleteCredential");

		logger.exit(112,"deleteCredential");
	}

	/**
	 * Returns the credential secret associated with the given <code>owner</code>
	 * and <code>resource</code> from this <code>Vault</code> instance.
	 *
	 * @param secretType The type of the <code>CredentialSecret</code> instance which is needed.
	 * @param owner The owner of the credential secret.
	 * @param resource The resource name with which the credential secret is associated.
	 *
	 * @return the credential secret associated with the given <code>owner</code>
	 * and <code>resource</code> from this <code>Vault</code> instance.
	 *         If there is no credential secret associated with the onwer and resource
	 *         this method will return <code>null</code>.
	 *
	 * @throws SecretTypeNotSupportedException if the given secret type is not supported by this
	 *         vault implementation.
	 * @throws DataBackendException if this vault is not able to retrieve the credential. In this case
	 *         a root cause exception should be passed to the DataBackendException.
	 */
	public CredentialSecret getCredential(int secretType, User owner, String resource)
			throws SecretTypeNotSupportedException, DataBackendException {
		final boolean loggingFINE = logger.isLogging(111);

		if (loggingFINE)
			logger.entry(112,"getCredential", new Object[] {new Integer(secretType), owner, resource});

		if (!isSecretTypeSupported(secretType)) {
			if (loggingFINE) {
				logger.text(111, "getCredential", "Secret Type " + secretType + " is not supported");
			}
			throw new SecretTypeNotSupportedException(VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
					new Object[] {new Integer(secretType)});
		}

		CredentialSecret secret = null;

		try {
			final VaultDataHome vaultDataHome = (VaultDataHome) ResourceHomeFactory.getResourceHome(
					VaultDataHome.class, null);
			final VaultData vaultData = vaultDataHome.findByResourceAndDN(resource, owner.getID());

			// A missing row yields null here, not an exception. modifyCredential and
			// deleteCredential throw in the same case.
			if (null != vaultData) {
				// For type 2 the result is null when no binary secret is stored. For type 1 a
				// secret is always built, with a null password if none is stored.
				if (2 == secretType) {
					if (null != vaultData.getBinarySecret()) {
						secret = new BinaryCredentialSecret(vaultData.getBinarySecret());
						if (loggingFINE)
							logger.text(111, "getCredential", "Got a binary credential for " + owner.getId());
					}
				} else {
					char[] decodedPassword = null;
					final String password = vaultData.getPassword();

					if (null != password) {
						// Stored passwords are the output of encryptPassword, so reading them back
						// depends on the configured exit reversing that transformation.
						decodedPassword = encryptionExit.decryptPassword(password.toCharArray());
					}

					if (loggingFINE)
						logger.text(111, "getCredential", "Retrieved id " + vaultData.getUserID());

					secret = new UserPasswordCredentialSecret(vaultData.getUserID(), decodedPassword);
				}
			}
		} catch (DataBackendException e)  {
			if (loggingFINE)
				logger.text(111, "getCredential", "Excpetion occured while retrieving credential: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0, null, e);
		}

		logger.exit(112,"getCredential", secret);

		return secret;
	}

	/**
	 * Creates a resource in this Vault.
	 * This is necessary in order to use it.
	 *
	 * @param resource The name of the resource to be created.
	 *
	 * @throws DataBackendException If this Vault is not able to create the resource.
	 */
	public void createResource(String resource)
			throws DataBackendException {
		final boolean loggingFINE = logger.isLogging(111);

		if (loggingFINE)
			logger.entry(112,"createResource", resource);

		try {
			final VaultResourceHome vaultResourceHome = (VaultResourceHome) ResourceHomeFactory.getResourceHome(
					VaultResourceHome.class, null);
			// Nothing is persisted until store() succeeds.
			final VaultResource vaultResource = vaultResourceHome.create(resource);

			vaultResource.store();
		} catch (DataBackendException e)  {
			if (loggingFINE)
				logger.text(111, "createResource", "Excpetion occured while creating resource: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0, null, e);
		} catch (ConcurrentModificationException e)  {
			if (loggingFINE)
				logger.text(111, "createResource", "Excpetion occured while creating resource: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0, null, e);
		}

		logger.exit(112,"createResource");
	}

	/**
	 * Deletes a resource from this Vault.
	 *
	 * @param resource The name of the resource to be removed.
	 *
	 * @throws DataBackendException If this Vault is not able to removed the resource.
	 */
	public void deleteResource(String resource)
			throws DataBackendException {
		final boolean loggingFINE = logger.isLogging(111);

		if (loggingFINE)
			logger.entry(112,"deleteResource", resource);

		try {
			final VaultResourceHome vaultResourceHome = (VaultResourceHome) ResourceHomeFactory.getResourceHome(
					VaultResourceHome.class, null);
			final VaultResource vaultResource = vaultResourceHome.findByResourceName(resource);
			if (null == vaultResource) {
                // Thrown inside the try, so callers receive
                // SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0 with this exception as its cause.
                throw new DataBackendException(VaultServiceMessages.NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0);
            }
			vaultResource.delete();
		} catch (DataBackendException e)  {
			if (loggingFINE)
				logger.text(111, "deleteResource", "Excpetion occured while deleting resource: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0, null, e);
		} catch (ConcurrentModificationException e)  {
			if (loggingFINE)
				logger.text(111, "deleteResource", "Excpetion occured while deleting resource: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0, null, e);
		}

		logger.exit(112,"deleteResource");
	}

	/**
	 * Checks if this Vault contains a resource for a particular name
	 *
	 * @param resource The name of the resource to be checked.
	 *
	 * @throws DataBackendException If this Vault is not able to check the existence of the resource.
	 */
	public boolean containsResource(String resource)
			throws DataBackendException {
		// Remains false unless the lookup returns a resource.
		boolean theyDo = false;
		final boolean loggingFINE = logger.isLogging(111);
		if (loggingFINE)
			logger.entry(112,"containsResource", resource);

		try {
			final VaultResourceHome vaultResourceHome = (VaultResourceHome) ResourceHomeFactory.getResourceHome(
					VaultResourceHome.class, null);
			final VaultResource vaultResource = vaultResourceHome.findByResourceName(resource);

			if (null != vaultResource)
				theyDo = true;
		} catch (DataBackendException e)  {
			if (loggingFINE)
				logger.text(111, "containsResource", "Excpetion occured while loading resource: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0, null, e);
		}

		logger.exit(112,"containsResource");

		return theyDo;
	}

	/**
	 * Gets an Iterator over the existing resources in this Vault.
	 *
	 * @return An Iterator over the resources in this Vault.
	 *
	 * @throws DataBackendException If this Vault is not able to retrieve the list of resources.
	 */
	public Iterator listResources()
			throws DataBackendException {
		final boolean loggingFINE = logger.isLogging(111);

		if (loggingFINE)
			logger.entry(112,"listResources");

		final ArrayList resourceList = new ArrayList();
		try {
			final VaultResourceHome vaultResourceHome = (VaultResourceHome) ResourceHomeFactory.getResourceHome(
					VaultResourceHome.class, null);
			final List resources = vaultResourceHome.findAll();
			// A null result from findAll is treated as an empty vault.
			if (null != resources) {
				Iterator i = resources.iterator();
				while (i.hasNext()) {
					final VaultResource aResource = (VaultResource) i.next();
					resourceList.add(aResource.getResourceName());
				}
			}
		} catch (DataBackendException e)  {
			if (loggingFINE)
				logger.text(111, "listResources", "Excpetion occured while loading all resources: " + e);
			throw new DataBackendException(VaultServiceMessages.SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0, null, e);
		}

		// Callers iterate over resource names copied into a new list, not over VaultResource
		// objects. Later backend changes do not affect the iterator.
		Iterator result = resourceList.iterator();

		logger.exit(112,"listResources", resourceList);

		return result;
	}


	/**
	 * Returns a array of supported <code>CredentialSecret</code> types.
	 * This method is used from the <code>CredentialVaultService</code> to
	 * check if a vault supports a particular credential secret type.<br>
	 *
	 * @return A array of integers, where each supported
	 * credential secret type is listed one time.<br>
	 */
	public int[] getSupportedSecretTypes() {
		// The shared static array is returned, and isSecretTypeSupported reads it. Callers must
		// not modify it.
		return SUPPORTED_SECRETS;
	}

	/**
	 * Returns <code>true</code> if the vault implementation supports the given
	 * credential secret type and <code>false</code> if not.<br>
	 *
	 * This implementation will return <code>true</code> for the credential secret types
	 * 'User Name/Password' and Binary.
	 *
	 * @param type The type of the secret to be checked.
	 *
	 * @return true if the vault supports the provided secret type, otherwise false
	 */
	public boolean isSecretTypeSupported(int type) {
		// The type must equal one of SUPPORTED_SECRETS exactly; a type of 0 or 3 returns false.
		for (int i = 0; i < SUPPORTED_SECRETS.length; i++) {
			if (type == SUPPORTED_SECRETS[i]) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Resolves a user id through the UserManager when one exists. Otherwise it builds a User from
	 * a principal descriptor obtained via findOrCreate. Returns null when the lookup fails with
	 * WpsException or finds no user.
	 */
	private String getPortalUserID(String user) {
        User portalUser = null;

        try {
            // A null UserManager instance sends the lookup to the datastore path below.
            if (null != UserManager.instance()) {
				portalUser = UserManager.instance().findById(user);
            } else {
				final PrincipalDescriptorHome principalDescriptorHome = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(
						PrincipalDescriptorHome.class, null);
                final StringSet ssPortalUser = StringSetFactory.getInstance();
                final UserDescriptor portalUserDescriptor = new UserDescriptor(principalDescriptorHome.findOrCreate(user, 1));

                portalUser = new User(null, portalUserDescriptor, ssPortalUser, user);
            }
        } catch (WpsException e) {
            if (logger.isLogging(111)) {
                logger.text(111,"getPortalUserObject", "Couldn't retrieve user '"+user+"' from backend system");
            }
        }
		// Null stands for both "not found" and "lookup failed".
		return null == portalUser ? null : portalUser.getUserID();
    }

}
