package com.ibm.wps.sso.credentialvault.secrets;

/**
 * An implementation of CredentialSecret that allows for
 * storing a java.lang.Object as a secret.
 */

public class JavaObjectCredentialSecret extends CredentialSecret {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    // ------------------------------------------------------ Fields
    private java.lang.Object secret;

    // ------------------------------------------------------ Constructors

    public JavaObjectCredentialSecret() { }
    
    /**
     * Delegates to setSecret, so any value, including null, marks the secret initialized.
     */
    public JavaObjectCredentialSecret(java.lang.Object secret) {
        setSecret(secret);
    }

    // ------------------------------------------------------ Public Methods

    public int getType() {
        // Index 3 in CredentialSecret's class-name table resolves back to this class.
        return TYPE_JAVA_OBJECT;
    }

    /**
     * Returns the java.lang.Object secret for
     * this credential secret.
     * @return the java.lang.Object secret.
     */
    public java.lang.Object getSecret() {
        return this.secret;
    }

    /**
     * Sets the secret for this credential secret.
     * @param secret The secret.
     */
    public void setSecret(java.lang.Object secret) {
        // Stored by reference with no type check. Callers must cast getSecret() back to the type
        // they stored.
        this.secret = secret;
        initialized = true;
    }

}
