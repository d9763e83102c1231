// Stand-in for the process server's client library (com.ibm.bpc.clientcore): query result helpers.
package com.ibm.bpc.clientcore.util;

import java.util.List;

public class QueryUtils {

    /** The list's entries joined by the separator. */
    public static String convertToStringList(List list, String separator) {
        StringBuilder joined = new StringBuilder();
        for (Object each : list) {
            if (joined.length() > 0) {
                joined.append(separator);
            }
            joined.append(each);
        }
        return joined.toString();
    }
}
