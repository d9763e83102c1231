/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the display names of the repository's users.
 */
package com.ibm.dm.services.impl;

import com.ibm.dm.base.User;

public class PortalUserServiceImpl {
    /** the user's display name, else its unique ID; null for no user */
    public static String getDisplayName(User user) {
        if (user == null) return null;
        return user.getDisplayName() != null ? user.getDisplayName() : user.getUniqueId();
    }
}
