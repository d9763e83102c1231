/* Stand-in for the application server's restricted file access helper (com.ibm.ws.security.util.RestrictedAccess). */
package com.ibm.ws.security.util;

import java.io.File;

public class RestrictedAccess {
    public static boolean isReadable(String fileName) {
        return new File(fileName).canRead();
    }
}
