/*
 * Adapts an encryption exit of any of three interface types to the portlet-service SPI
 * EncryptionExit interface. The constructor decides once, by runtime type, which of three delegate
 * fields to fill, and records that choice in two flags. Every later call reads those flags to
 * route to that one delegate. Encryption and decryption go to whichever delegate is set, while
 * init and destroy reach only an SPI delegate.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Transform old encryption exits to the new one.
 */
public class EncryptionExitWrapper implements com.ibm.portal.portlet.service.credentialvault.spi.EncryptionExit {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(EncryptionExitWrapper.class);

	/**
	 * At most one of these flags is true; both false means the SPI delegate in encryption is the
	 * one in use.
	 */
	boolean isLegacy = false;
	boolean isDeprecated = false;

	/**
	 * Exactly one of these three fields is non-null once the constructor returns, matching the
	 * flags above.
	 */
	private com.ibm.wps.services.credentialvault.EncryptionExit deprecatedEncryption = null;
	private com.ibm.wps.sso.credentialvault.EncryptionExit legacyEncryption = null;
	private com.ibm.portal.portlet.service.credentialvault.spi.EncryptionExit encryption = null;

	public EncryptionExitWrapper(Object encryption) {
		if (logger.isLogging(111)) {
			logger.entry(111, "EncryptionExitWrapper", encryption);
		}
		// The checks run in this order, so an object implementing several exit interfaces is
		// treated as legacy first, then deprecated; a null argument matches none and reaches the
		// exception.
		if (encryption instanceof com.ibm.wps.sso.credentialvault.EncryptionExit) {
			isLegacy = true;
			legacyEncryption = (com.ibm.wps.sso.credentialvault.EncryptionExit) encryption;
		}
		else if (encryption instanceof com.ibm.wps.services.credentialvault.EncryptionExit) {
			isDeprecated = true;
			deprecatedEncryption = (com.ibm.wps.services.credentialvault.EncryptionExit) encryption;
		}
		else if (encryption instanceof com.ibm.portal.portlet.service.credentialvault.spi.EncryptionExit) {
			this.encryption = (com.ibm.portal.portlet.service.credentialvault.spi.EncryptionExit) encryption;
		}
		else {
			throw new IllegalArgumentException("wrapper does not implements none of the supported EncryptionExit interfaces");
		}
		if (logger.isLogging(111)) {
			// Logs the chosen flags, for example "true, false" for a legacy exit or "false, false"
			// for an SPI exit.
			logger.exit(111, "EncryptionExitWrapper", "" + isLegacy + ", " + isDeprecated);
		}
	}

	/**
	 * Initializes the <code>EncryptionExit</code> instance.
	 */
	public void init() throws CredentialVaultException {
		if (logger.isLogging(111)) {
			logger.entry(111, "init");
		}
		// Legacy and deprecated exits get no init call here; only an SPI delegate is initialized.
		if (!isDeprecated && !isLegacy) {
			this.encryption.init();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "init");
		}
	}

	/**
	 * Cleans up the <code>EncryptionExit</code> instance.
	 */
	public void destroy() {
		if (logger.isLogging(111)) {
			logger.entry(111, "destroy");
		}
		// As in init, only an SPI delegate is told to clean up; the other kinds are left
		// untouched.
		if (!isDeprecated && !isLegacy) {
			this.encryption.destroy();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "destroy");
		}

	}

	/**
	 * Encrypts the given password string.
	 * 
	 * @param password
	 *            An unprotected password to be encrypted.
	 * 
	 * @return The protected password.
	 */
	public char[] encryptPassword(char[] password) throws CredentialVaultException {
		if (logger.isLogging(111)) {
			logger.entry(111, "encryptPassword");
		}

		char[] encryptedPassword = null;
		// Routes in the same order the constructor checked, so the delegate chosen there is the
		// one called.
		if (this.isLegacy) {
			encryptedPassword = this.legacyEncryption.encryptPassword(password);
		}
		else if (this.isDeprecated) {
			encryptedPassword = this.deprecatedEncryption.encryptPassword(password);
		}
		else {
			encryptedPassword = this.encryption.encryptPassword(password);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "encryptPassword");
		}
		return encryptedPassword;
	}

	/**
	 * Decrypts the given password string.
	 * 
	 * @param password
	 *            A protected password to be decrypted.
	 * 
	 * @return The unprotected password.
	 */
	public char[] decryptPassword(char[] password) throws CredentialVaultException {
		if (logger.isLogging(111)) {
			logger.entry(111, "decryptPassword");
		}

		char[] decryptedPassword = null;

		// Same routing as encryptPassword, so a password is decrypted by the exit that encrypted
		// it through this wrapper.
		if (this.isLegacy) {
			decryptedPassword = this.legacyEncryption.decryptPassword(password);
		}
		else if (this.isDeprecated) {
			decryptedPassword = this.deprecatedEncryption.decryptPassword(password);
		}
		else {
			decryptedPassword = this.encryption.decryptPassword(password);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "decryptPassword");
		}

		return decryptedPassword;
	}

}
