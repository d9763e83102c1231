/*
 * Ant task that checks that one LDAP entry exists, named by a container DN that may be joined with
 * a base DN. It logs its settings with the password masked and skips the check when no container
 * is given. Otherwise it passes the single DN to LdapCheck.check. A nonzero result is logged and,
 * when failOnError is true, turned into a BuildException.
 */
package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class LdapCheckContainerTask extends Task {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String ldapURL = "";
    private String container = "";
    private String baseDn = "";
    private boolean failOnError = true;
    private String ldapUser = "";
    private String ldapPassword = "";
    private boolean ldapSslEnabled = false;

    /**
     * These codes are compared with the value LdapCheck.check returns; RC_INVALID_NAME has no
     * message of its own below and is reported only by its number.
     */
    public static final int RC_SUCCESS           = 0;
    public static final int RC_NO_CONNECTION     = 1;
    public static final int RC_OBJECT_NOT_FOUND  = 2;
    public static final int RC_INVALID_NAME      = 3;
    public static final int RC_INVALID_AUTH      = 4;

    public void execute() {
        int result;

        log("##########################################################");
        log("ldapURL        : " + ldapURL);
        log("ldapUser       : " + ldapUser);
        log("ldapPassword   : *");
        log("container      : " + container);
        log("baseDn         : " + baseDn);
        log("ldapSslEnabled : " + ldapSslEnabled);
        log("##########################################################");

        // An empty container makes the task succeed without contacting the directory, even if
        // other settings are missing.
        if (null == container || container.trim().equals("")) {
         log(" Nothing to check: param 'container' is empty.");
         log("##########################################################");
         return;
        }   // End of if(null == container ...

        // A blank password fails the build only when failOnError is true; otherwise the check
        // still runs with it.
        if (null == ldapPassword || ldapPassword.trim().equals("")) {
            if (failOnError)
                throw new BuildException("Password cannot be empty or null");
            else
                log("WARNING: Password is empty or null");
        }

        // Add the baseDn to the container entry.
        String fullDn = container;
        // Example: container "cn=admins" and baseDn "o=example" give "cn=admins,o=example"; an
        // empty baseDn leaves the container as the full DN.
        if( (null != baseDn) && (!baseDn.trim().equals("")) ){
            fullDn += "," + baseDn;
        }   // End of if( (null != baseDn ...

        String [] dns = { fullDn };
        result = LdapCheck.check( ldapURL, ldapUser, ldapPassword, dns, ldapSslEnabled );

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

        log("##########################################################");
    }

    // *** Accessors ***
    public void setLdapURL(String val) {
        // Each setter trims its value, so a blank attribute is stored as the empty string that the
        // checks in execute() test for.
        ldapURL = val.trim();
    }

    public void setLdapUser(String val) {
        ldapUser = val.trim();
    }

    public void setLdapPassword(String val) {
        ldapPassword = val.trim();
    }

    public void setContainer(String val) {
        container = val.trim();
    }

    public void setBaseDn(String val) {
        baseDn = val.trim();
    }
    
    public void setFailOnError(boolean failOnError) {
        this.failOnError = failOnError;
    }

    public void setLdapSslEnabled(boolean val) {
        ldapSslEnabled = val;
    }

}
