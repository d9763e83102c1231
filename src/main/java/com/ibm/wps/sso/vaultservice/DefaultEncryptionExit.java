package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.security.Base64Coder;

/**
 *  <code>DefaultEncryptionExit</code> implements the coding rules for
 *  a <code>String</code> password. <code>String</code> passwords
 *  are stored as a base 64 <code>String</code>.
 *
 */
public final class DefaultEncryptionExit implements EncryptionExit {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003" +
    " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * @see com.ibm.wps.sso.vaultservice.EncryptionExit#encryptPassword
     */
    public char[] encryptPassword(char[] password) {
       return (Base64Coder.base64Encode(String.valueOf(password))).toCharArray();
    }


    /**
     * @see com.ibm.wps.sso.vaultservice.EncryptionExit#decryptPassword
     */
    public char[] decryptPassword(char[] password) {
        return ((Base64Coder.base64Decode(String.valueOf(password))).toCharArray());
    }

}
