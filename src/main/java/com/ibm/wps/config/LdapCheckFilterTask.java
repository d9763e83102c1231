/*
 * Ant task that checks whether an LDAP search filter finds an entry, usually one tied to a given
 * id. It validates the password and filter and puts idToCheck in place of %v in the filter. It
 * then logs its settings and copies the debug property from the Ant project into a system
 * property, where LdapCheckFilter.check reads it. A multiple-match result counts as success when
 * requireUnique is false, and other failure codes are logged and, with failOnError true, stop the
 * build.
 */
package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class LdapCheckFilterTask extends Task {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String ldapURL = "";
	private String filter = "";
	private String idToCheck = "";
	private String baseDn = "";
	private boolean failOnError = true;
	private boolean requireUnique = true;
	private String ldapUser = "";
	private String ldapPassword = "";
        private boolean ldapSslEnabled = false;

	public static final int RC_SUCCESS = 0;
	public static final int RC_NO_CONNECTION = 1;
	public static final int RC_OBJECT_NOT_FOUND = 2;
	public static final int RC_INVALID_NAME = 3;
	public static final int RC_INVALID_AUTH = 4;
	public static final int RC_INDETERMINATE_RESULT = 5;

	public void execute() {
		int result;

		// With failOnError false, a blank password or filter only logs a warning and the search
		// still runs.
		if (null == ldapPassword || ldapPassword.trim().equals("")) {
			if (failOnError)
				throw new BuildException("Password cannot be empty or null");
			else
				log("WARNING: Password is empty or null");
		}

              	if (null == filter || filter.trim().equals("")) {
			if (failOnError)
				throw new BuildException("filter cannot be empty or null");
			else
				log("WARNING: filter is empty or null");
		}

		// Kept so the log can show the filter both before and after substitution.
		String unModiffiedFilter = filter;
 	        // Substitute the id to check for the %v token;
  		// a filter without the token is left as it is.
		filter = filter.replace( "%v", idToCheck );

		log("#############################################################");
		log("ldapURL        : " + ldapURL);
		log("ldapUser       : " + ldapUser);
		log("ldapPassword   : *");
		log("idToCheck      : " + idToCheck);
		log("baseDn         : " + baseDn);
                log("filter (effective)");
                log("       : " + filter);
                log("filter (as specified)");
                log("       : " + unModiffiedFilter);
		log("ldapSslEnabled : " + ldapSslEnabled);
		log("requireUnique  : " + requireUnique);
		log("#############################################################");

                // Transfer the debug property to a java system property for debugging the query filter.
                String key= LdapCheckFilter.getDebugPropertyName();
                if(null != key){
                    // Example: running Ant with -Dcom.ibm.wps.config.debug=true makes check()
                    // print its settings and stack traces; an existing system property is replaced
                    // only when the project defines this key.
                    String val = project.getProperty(key);
                    if(null != val){ 
                        System.setProperty(key, val);
                    }   // End of if(null != val )
                }   // End of if(null != key)

		result = LdapCheckFilter.check(ldapURL, ldapUser, ldapPassword, baseDn, filter, ldapSslEnabled);

		// Only the multiple-match code is relaxed here; zero matches still fail.
		if (RC_INDETERMINATE_RESULT == result && !requireUnique)
			result = RC_SUCCESS;
			
		if (RC_SUCCESS != result) {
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
			case RC_INDETERMINATE_RESULT:
				log("Search returned more than one result for specified filter.");
				break;
			}

		    // With failOnError false, the failure is only logged and the build goes on.
		    if (failOnError)
				throw new BuildException("ERROR: " + result);
		}

		log("#############################################################");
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

	/**
	 * The trimmed filter is what the blank check in execute() tests.
	 */
	public void setFilter(String val) {
		filter = val.trim();
	}

	public void setIdToCheck(String val) {
		idToCheck = val.trim();
	}

	public void setBaseDn(String val) {
		baseDn = val.trim();
	}

	public void setFailOnError(boolean val) {
                failOnError = val;
	}

	public void setRequireUnique(boolean val) {
                requireUnique = val;
	}

	public void setLdapSslEnabled(boolean val) {
                ldapSslEnabled = val;
        }
}
