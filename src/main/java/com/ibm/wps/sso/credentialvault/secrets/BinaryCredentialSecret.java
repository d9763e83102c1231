package com.ibm.wps.sso.credentialvault.secrets;

/**
 * An implementation of CredentialSecret that allows for storing
 * a byte array as a secret.
 */

public class BinaryCredentialSecret extends CredentialSecret {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    // ------------------------------------------------------ Fields
    private byte[] secret;

    // ------------------------------------------------------ Constructors

    public BinaryCredentialSecret() { }
    
    /**
     * Goes through setSecret, so an instance built with an array, even a null one, reports
     * isInitialized() as true.
     */
    public BinaryCredentialSecret(byte[] secret) {
        setSecret(secret);
    }

    // ------------------------------------------------------ Public Methods

    public int getType() {
        return TYPE_BYTEARRAY;
    }

    /**
     * Returns the binary secret for this credential secret.
     * @return the binary secret.
     */
    public byte[] getSecret() {
        return this.secret;
    }

    /**
     * Sets the binary secret for this credential secret.
     * @param secret The binary secret.
     */
    public void setSecret(byte[] secret) {
        // The array is kept and later returned by reference, so changes the caller makes to it
        // afterwards show through getSecret().
        this.secret = secret;
        initialized = true;
    }

}
