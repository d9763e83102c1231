/*
 * Copies string arrays and parameter maps, where each value array in a map is copied through copy,
 * and hands the absolute-URL test to another utility class.
 */
package org.apache.pluto.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StringUtils {

    /**
     * Returns a new array holding the same String references; null gives null and an empty array
     * gives an empty copy.
     */
    public static String[] copy(String[] strings) {
        String[] stringCopy;
        int length;

        if (strings == null) {
            return null;
        }

        length = strings.length;
        stringCopy = new String[length];

        System.arraycopy(strings, 0, stringCopy, 0, length);

        return stringCopy;
    }

    public static Map copyParameters(Map requestParameters) {
        Map parameterCopy;

        parameterCopy = new HashMap(requestParameters.size());
        for (Iterator itr = requestParameters.entrySet().iterator(); itr.hasNext();) {
            Map.Entry entry = (Map.Entry)itr.next();
            Object key = entry.getKey();

            // instanceof is false for null, so this also rejects null keys; the first bad entry
            // throws and no partial map is returned.
            if (!(key instanceof String)) {
                throw new IllegalArgumentException("Parameter map keys must not be null and of type java.lang.String.");
            }
            
            Object value = entry.getValue();
            if (!(value instanceof String[])) {
                throw new IllegalArgumentException("Value must not be null and of type java.lang.String[].");
            }

            parameterCopy.put(key, copy((String[])value));
        }

        return parameterCopy;
    }

    public static boolean isAbsoluteURL(String url) {
        // The result comes entirely from the other class's method of the same name.
        return com.ibm.wps.util.StringUtils.isAbsoluteURL(url);
    }
}
