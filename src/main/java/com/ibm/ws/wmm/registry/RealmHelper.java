package com.ibm.ws.wmm.registry;

import com.ibm.websphere.wmm.registry.Realms;

/**
 * The realms of the member manager's user registry configuration (the "WMMUR" configuration
 * value). The portal ships no realm configuration, so there are none and the realm logic of its
 * users (RealmAwareURManager) stays off.
 */
public class RealmHelper {

    public static Realms getRealms() {
        return null;
    }
}
