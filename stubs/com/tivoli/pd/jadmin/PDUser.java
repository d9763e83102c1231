/* Stand-in for the access manager's Java admin API (com.tivoli.pd.jadmin.PDUser): a user known to its
 * policy server. No policy server is to be had here, so a user is never read and every change is refused. */
package com.tivoli.pd.jadmin;

import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;
import com.tivoli.pd.jutil.PDRgyUserName;

public class PDUser {
    public PDUser(PDContext context, PDRgyUserName name, PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to read user " + name);
    }

    public String getId() {
        throw new IllegalStateException("No policy server is available");
    }

    public boolean isPDUser() {
        return false;
    }

    public boolean isAccountValid() {
        return false;
    }

    public boolean isSSOUser() {
        return false;
    }

    public static void importUser(PDContext context, String name, PDRgyUserName rgyName, String groupName,
            boolean ssoUser, PDMessages messages) throws PDException {
        throw new PDException("No policy server is available to import user " + name);
    }

    public static void setAccountValid(PDContext context, String name, boolean valid, PDMessages messages)
            throws PDException {
        throw new PDException("No policy server is available to change user " + name);
    }

    public static void setSSOUser(PDContext context, String name, boolean ssoUser, PDMessages messages)
            throws PDException {
        throw new PDException("No policy server is available to change user " + name);
    }
}
