package com.ibm.wps.config;

import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import com.ibm.ws.wmm.util.wmm_crypt;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * SetCurPropertyTask.java
 * 
 * Ant task for encrypting passwords and loading them into the corresponding
 * ant properties.
 */
public class SetCurPropertyTask extends Task {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	private String propertyname = "";
	private String password = "";
	private String encryptedpassword = "";
	private String adminpwd = "";
	private String encryptedadminpwd = "";

	private static final String encryption_key = "rZ15ws0ely9yHk3zCs3sTMv/ho8fY17s";

	private static final String HEX_CHARS = "0123456789ABCDEF";



	private static String DB_ENCRYPTION_KEY = "";

	/**
	 * Set the name of the ant property in which to place the changed value.
	 *
	 * @param propname Name of property to change.
	 */
	public void setPropertyname(String propname) {
		propertyname = propname;
	}

	/**
	 * Set the password.
	 *
	 * @param pwd New password.
	 */
	public void setPassword(String pwd) {
		password = pwd;
	}

	/**
	 * Set the admin password.  The value is hashed and encrypted
	 * by this task.
	 *
	 * @param aPwd Admin password.
	 */
	public void setAdminpassword(String aPwd) {
		adminpwd = aPwd;
	}


	/**
	 * Entry point.
	 *
	 * @exception BuildException Exception thrown when error occurs.
	 */
	public void execute() throws BuildException {

		// An empty password skips this step. Both branches write the same property, so when both
		// passwords are given, the admin-password result is written last.
		if (!password.equals("")) { 
			encryptedpassword = wmm_crypt.encrypt(password, null).trim();
			this.getProject().setProperty(propertyname, encryptedpassword);
			// The same value is also registered as a global filter token, so files copied with
			// filtering get it substituted.
			this.project.getGlobalFilterSet().addFilter(propertyname, encryptedpassword);
		}
		if (!adminpwd.equals("")) {
			/**
			 * Encode the admin password: hash it, encrypt the hash with
			 * the database encryption key, format the result and store
			 * it as a hex string.
			 */

			DB_ENCRYPTION_KEY = PasswordEncryptionUtil.decrypt(encryption_key.trim(), null);
			// The key is trimmed after decryption, before it is used to encrypt the hash.
			DB_ENCRYPTION_KEY = DB_ENCRYPTION_KEY.trim();

			// Hash the new password.
			String hashedPassword = PasswordEncryptionUtil.hash(adminpwd.trim());

			// encrypt the hashed new password.
			String encrypted =
				PasswordEncryptionUtil.encrypt(hashedPassword.trim(), DB_ENCRYPTION_KEY);
				
			// Format the encrypted password prior to storing.
			byte[] formatPass=PasswordEncryptionUtil.formatPassword(encrypted.trim().getBytes());
			// Hex-encodes with two uppercase characters per byte, so the output is twice the byte
			// count.
			encryptedadminpwd = byteArrayToHexString(formatPass);


			this.getProject().setProperty(propertyname, encryptedadminpwd);
			this.project.getGlobalFilterSet().addFilter(propertyname, encryptedadminpwd);
		}


	}


	private static String byteArrayToHexString(byte[] b){
		StringBuffer sb = new StringBuffer(b.length * 2);
		for (int i = 0; i < b.length; i++){
			int v = b[i];
			// Java bytes are signed. Adding 256 maps -128..-1 to 128..255, so -1 becomes 255,
			// which is written as "FF".
			if ( v < 0) v = 256 + v;
			sb.append(HEX_CHARS.charAt(v/16));
			sb.append(HEX_CHARS.charAt(v%16));
		}
		return sb.toString();
	}


}
