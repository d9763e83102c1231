/*
 * Ant task that checks that a single LDAP entry named by objectDn exists, by passing a one-element
 * DN array to LdapCheck.check. It logs its settings with the password masked and refuses an empty
 * password when failOnError is true. It turns a nonzero result into a log message and, when
 * failOnError is true, a BuildException.
 */
package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class LdapCheckTask extends Task {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String ldapURL = "";
	private String objectDn = "";
	private boolean failOnError = true;
	private String ldapUser = "";
	private String ldapPassword = "";
        private boolean ldapSslEnabled = false;

	public static final int RC_SUCCESS = 0;
	public static final int RC_NO_CONNECTION = 1;
	public static final int RC_OBJECT_NOT_FOUND = 2;
	public static final int RC_INVALID_NAME = 3;
	public static final int RC_INVALID_AUTH = 4;

	public void execute() {
		int result;

		log("###############################################################");
		log("ldapURL        : " + ldapURL);
		log("ldapUser       : " + ldapUser);
		log("ldapPassword   : *");
		log("ldapSslEnabled : " + ldapSslEnabled);
		// The closing separator line is logged only when objectDn is set; the DN is passed on to
		// the check either way.
		if ((null != objectDn) && (!objectDn.trim().equals(""))) {
			log("objectDn       : " + objectDn);
			log("###############################################################");
		}
		// The setter has already trimmed the value, so a password of only spaces also counts as
		// empty here.
		if (null == ldapPassword || ldapPassword.equals("")) {
			if (failOnError)
				throw new BuildException("Password cannot be empty or null");
			else
				log("WARNING: Password is empty or null");
		}

		// Unlike the container task, an empty objectDn does not end the task early; it is still
		// passed to the check.
		String[] dns = new String[1];
		dns[0] = objectDn;

		result = LdapCheck.check(ldapURL, ldapUser, ldapPassword, dns, ldapSslEnabled);

		if (RC_SUCCESS != result) {
			log("ERROR: " + result);
			switch (result) {
			case RC_NO_CONNECTION:
				log("Could not connect to LDAP directory at specified host, port and SSL state.");
				break;
			case RC_OBJECT_NOT_FOUND:
				log("Specified entity does not exist in directory.");
				break;
			case RC_INVALID_AUTH:
				log("Invalid or insufficient authorization privileges.");
				break;
			}

		    // With failOnError false, any failure code is only logged and the build goes on.
		    if (failOnError)
				throw new BuildException("ERROR: " + result);
		}

		log("###############################################################");
	}

	// *** Accessors ***
	public void setLdapURL(String val) {
		ldapURL = val.trim();
	}

	public void setLdapUser(String val) {
		ldapUser = val.trim();
	}

	public void setLdapPassword(String val) {
		ldapPassword = val.trim();
	}

	public void setObjectDn(String val) {
		objectDn = val.trim();
	}

	public void setFailOnError(boolean val) {
        failOnError = val;
	}

	public void setLdapSslEnabled(boolean val) {
        ldapSslEnabled = val;
    }
}
