package com.ibm.ws.wmm.ras;

/**
 * Gathers the parameters of a member manager message or trace line into one array.
 */
public class WMMMessageHelper {
    public static Object[] generateMsgParms(Object... params) {
        return params;
    }
}
