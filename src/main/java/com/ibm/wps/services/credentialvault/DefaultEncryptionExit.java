/*
 * Converts vault passwords to and from a stored form. encryptPassword Base64-encodes the password
 * characters and decryptPassword Base64-decodes them; the class keeps no state apart from its
 * logger.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.security.Base64Coder;

public final class DefaultEncryptionExit
    implements EncryptionExit, com.ibm.wps.sso.credentialvault.EncryptionExit {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract with "
            + "Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger(
            DefaultEncryptionExit.class);

    /**
     * The characters are joined into a String before encoding, and the encoded String is returned
     * as a new char array.
     */
    public char[] encryptPassword(char[] pwd) {
        String temp = String.valueOf(pwd);
        return com.ibm.wps.security.Base64Coder.base64Encode(temp).toCharArray();
    }

    public char[] decryptPassword(char[] pwd) {
        char[] password = null;
        final String method = "decryptPassword";
        final boolean shouldLog = logger.isLogging(111);
        if (shouldLog) {
            // Entry tracing masks the password and never logs its value.
            logger.entry(112, method, "pwd ********");
        }
        // Expects the encoded form that encryptPassword produces.
        password = com.ibm.wps.security.Base64Coder.base64Decode(String.valueOf(pwd)).toCharArray();
        if (password == null) {
            logger.entry(112, method, "pwd is null");
        }

        return password;
    }

}
