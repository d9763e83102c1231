package com.ibm.wps.pe.pc.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

/**
 * Helpers of the portlet container's trace output.
 */
public final class PortletContainerUtil {

    private PortletContainerUtil() {
    }

    /**
     * Gives a parameter map (name to String[] of values) as text, such as {a=[1, 2], b=[x]}; the
     * values of an array are listed, other values are given as they are.
     */
    public static String dumpParameters(final Map parameters) {
        if (parameters == null) {
            return "null";
        }
        final StringBuilder sb = new StringBuilder("{");
        for (Iterator it = parameters.entrySet().iterator(); it.hasNext();) {
            final Map.Entry entry = (Map.Entry) it.next();
            final Object value = entry.getValue();
            sb.append(entry.getKey()).append('=');
            sb.append(value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append('}').toString();
    }
}
