package com.ibm.ws.wmm.ras;

import java.util.Arrays;
import java.util.Map;

/**
 * Renders arrays and maps as text for the member manager's trace lines.
 */
public class WMMTraceHelper {
    public static String printObjectArray(Object[] array) {
        return Arrays.toString(array);
    }

    public static String printShortArray(short[] array) {
        return Arrays.toString(array);
    }

    public static String printMap(Map map) {
        return String.valueOf(map);
    }
}
