// Stand-in for a user of the device sync server: the portal user of that id.
package com.ibm.pvc.ent.cds.sync;

import com.ibm.wps.puma.UserManager;

public class SyncUser
{
    private final String userID;

    public SyncUser(String userID, UserManager users)
    {
        this.userID = userID;
    }

    /** The user's id; the sync server would look up the named attribute in the directory. */
    public String getUsername(boolean fullName, String attribute)
    {
        return userID;
    }
}
