/*
 * Static helpers over StringSet: a subset test and a builder that drops null and empty entries.
 */
package com.ibm.wkplc.people.common;

import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;

public class PeopleUtilities {

    private static final String CLASS_NAME = "com.ibm.wkplc.people.common.PeopleUtilities";

    private static LogMgr _logger = Log.get(PeopleUtilities.class);

    /**
     * True when every name in big is also in small; an empty big or a null small gives true, and
     * big must be non-null. For example small {cn, sn} and big {cn, mail} stops at mail and
     * returns false.
     */
    public static boolean isCompleteSet ( StringSet small, StringSet big )
    {
        boolean isComplete = true;
        String[] bigSetAttrs = big.toStringArray();

        for (int i = 0, l = bigSetAttrs.length; i < l; i++)
        {
            String attName = bigSetAttrs[i];
            if ( small != null && small.contains(attName) == false )
            {
                isComplete = false;
                break;
            }
        }
        return isComplete;
    }

    /**
     * Adds each non-null, non-empty value to a new set, so cn, empty, null, sn yields {cn, sn};
     * the values array itself must be non-null.
     */
    public static StringSet createStringSet (String[] values) {

        // Entry-Exit logging variable declarations
        final String METHOD_NAME = "createStringSet(String[] values)";

        if ( _logger.isTraceEntryExitEnabled() ) {
            Object[] traceParams = { values };
            _logger.traceEntry( CLASS_NAME, METHOD_NAME, traceParams );
        }

        StringSet stringSet = StringSetFactory.getInstance();
        for (int i=0, l=values.length; i<l; ++i ) {
            String v = values[i];
            if (v != null && !v.equals(""))
                stringSet.add(v);
        }

        // Trace exit
        if ( _logger.isTraceEntryExitEnabled() ) {
            _logger.traceExit( CLASS_NAME, METHOD_NAME, stringSet );
        }

        return stringSet;
    }

}
