/*
 * Stand-in for the user interface utilities (com.ibm.psw.uil), outside code that is not to be had:
 * message formatting (java.text.MessageFormat does the work).
 */
package com.ibm.psw.uil.util;

import java.text.MessageFormat;

public class UilMessageFormat {
    public static String format(String pattern, Object[] values) { return MessageFormat.format(pattern, values); }
}
