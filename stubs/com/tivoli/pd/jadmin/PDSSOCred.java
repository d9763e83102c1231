/* Stand-in for the access manager's Java admin API (com.tivoli.pd.jadmin.PDSSOCred): a user's single
 * sign-on credential for a resource, kept by its policy server. No policy server is to be had here, so
 * a credential is never read and every change is refused. */
package com.tivoli.pd.jadmin;

import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;

public class PDSSOCred {
    public PDSSOCred(PDContext context, String resource, String type, String user, PDMessages messages)
            throws PDException {
        throw new PDException("No policy server is available to read the credential of " + user + " for " + resource);
    }

    public String getResourceUser() {
        throw new IllegalStateException("No policy server is available");
    }

    public char[] getResourcePassword() {
        throw new IllegalStateException("No policy server is available");
    }

    public static void createSSOCred(PDContext context, String resource, String type, String user,
            String resourceUser, char[] resourcePassword, PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to store the credential of " + user + " for " + resource);
    }

    public static void setSSOCred(PDContext context, String user, String resource, String type,
            String resourceUser, char[] resourcePassword, PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to change the credential of " + user + " for " + resource);
    }

    public static void deleteSSOCred(PDContext context, String resource, String type, String user,
            PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to delete the credential of " + user + " for " + resource);
    }
}
