package com.ibm.wps.sso.credentialvault.secrets;

/**
 * An implementation of CredentialSecret that allows for storing
 * a userId (String) and password (char[]) as a secret.
 */

public class UserPasswordCredentialSecret extends CredentialSecret {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    // ------------------------------------------------------ Fields
    private String userId;
    /**
     * getPassword() returns this same array, so clearing it after use also clears the stored
     * password.
     */
    private char[] password;

    // ------------------------------------------------------ Constructors

    public UserPasswordCredentialSecret() { }
    
    public UserPasswordCredentialSecret(String userId, char[] password) {
        setSecret(userId, password);
    }

    // ------------------------------------------------------ Public Methods

    public int getType() {
        // Type 1 is this user ID plus char[] password pair. It is the only type
        // AccessManager41VaultAdapter accepts.
        return TYPE_USERID_STRING_PASSWORD_STRING;
    }

    /**
     * Returns the userID for this credential secret.
     * @return the userID.
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * Returns the password for this credential secret.
     * @return the password.
     */
    public char[] getPassword() {
        return this.password;
    }

    /**
     * Sets the userID and password for this credential secret.
     * @param userId The userId.
     * @param password The password.
     */
    public void setSecret(String userId, char[] password) {
        // Both parts are replaced together and neither is checked for null. The secret counts as
        // initialized even if either one is null.
        this.userId = userId;
        this.password = password;
        initialized = true;
    }

}
