package com.ibm.wps.sso.credentialvault.secrets;

import javax.security.auth.Subject;

/**
 * An implementation of CredentialSecret that allows for storing
 * a javax.security.auth.Subject object as a secret.
 */

public class JaasSubjectCredentialSecret extends CredentialSecret {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    // ------------------------------------------------------ Fields
    private Subject secret;

    // ------------------------------------------------------ Constructors

    public JaasSubjectCredentialSecret() { }
    
    /**
     * Behaves the same as setSecret, so even a null Subject counts as initialized.
     */
    public JaasSubjectCredentialSecret(Subject secret) {
        setSecret(secret);
    }

    // ------------------------------------------------------ Public Methods

    public int getType() {
        // Index 5 in CredentialSecret's class-name table resolves back to this class.
        return TYPE_JAAS_SUBJECT;
    }

    /**
     * Returns the javax.security.auth.Subject object for
     * this credential secret.
     * @return the javax.security.auth.Subject object.
     */
    public Subject getSecret() {
        return this.secret;
    }

    /**
     * Sets the javax.security.auth.Subject object for
     * this credential secret.
     * @param secret The javax.security.auth.Subject object.
     */
    public void setSecret(Subject secret) {
        // The caller's Subject is held by reference, so principals or credentials added to it
        // later are visible through getSecret().
        this.secret = secret;
        initialized = true;
    }

}
