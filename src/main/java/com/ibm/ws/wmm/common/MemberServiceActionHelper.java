package com.ibm.ws.wmm.common;

/**
 * Names of the member service actions as the member manager numbers them (for messages).
 */
public class MemberServiceActionHelper {

    private static final String[] NAMES = { "create", "update", "delete", "read", "move", "rename" };

    public static String getActionName(short action) {
        return action >= 0 && action < NAMES.length ? NAMES[action] : String.valueOf(action);
    }
}
