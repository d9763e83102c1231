package com.ibm.wps.portlets.sql;

/**
 * WML controller of the SQL portlet; encodes '$' characters as '$$' for WML output.
 * 
 */
public class WpsSqlWMLController extends WpsSqlBaseController
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
            + "5724-B88, (C) Copyright Example Corp. 2001, 2002"
            + " - All Rights reserved.";

    /**
     * Returns the given string with every '$' character encoded as '$$'.
     */
    public static String WMLEncode(String in)
    {
        // WML uses '$' for variable references, so a literal '$' must be doubled; "a$b" becomes
        // "a$$b". in must not be null.
        StringBuffer bf = new StringBuffer();

        // start marks the first character not yet copied.
        int start = 0;
        int next = in.indexOf("$");

        while (next != -1)
        {
            bf.append(in.substring(start, next));
            bf.append("$$");
            start = next + 1;
            next = in.indexOf("$", start);
        }
        // append rest
        bf.append(in.substring(start));

        return bf.toString();
    }
}
