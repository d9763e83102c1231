package com.ibm.wps.sso.vaultservice;

/**
 * User exit for the secure storage of data.
 *
 */
public interface EncryptionExit {
    /**
     * This function retrieves an encrypted password and returns a decoded char array.
     *
     * @param password The encrypted password to be decoded
     * @return Returns the decoded password
     */
    public char[] decryptPassword(char[] password);


    /**
     * This function takes in a <code>char[]</code> and returns a
     * encoded char array.
     *
     * @param password The password to be encoded
     * @return Returns the encrypted password
     */
    public char[] encryptPassword(char[] password);

}
