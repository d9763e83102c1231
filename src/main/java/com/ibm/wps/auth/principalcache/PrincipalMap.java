package com.ibm.wps.auth.principalcache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The principals of the external security managers that the login modules place for a user
 * (SiteMinderLoginModule stores them at commit and removes them at abort), and that the
 * authorization tables read when the user's subject does not carry them.
 */
public final class PrincipalMap {

    private static final Map<String, Object> PRINCIPALS = new ConcurrentHashMap<String, Object>();

    private PrincipalMap() {
    }

    /**
     * @return the principal last placed for the user, or null.
     */
    public static Object getPrincipal(String userId) {
        return PRINCIPALS.get(userId);
    }

    /**
     * Places a principal for the user, in place of the one placed before.
     */
    public static void setPricipal(String userId, Object principal) {
        PRINCIPALS.put(userId, principal);
    }

    /**
     * Removes the principal placed for the user.
     */
    public static void removePrincipal(String userId) {
        PRINCIPALS.remove(userId);
    }
}
