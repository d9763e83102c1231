package com.ibm.wps.logging;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Static helpers for formatting exceptions, trace arguments and time stamps. The only state is the
 * hex digit table.
 */
class RasHelper
{
    /**
     * Method for converting a Throwable to a String, including printing the
     * stack trace.
     * 
     * @param aException
     *            the exception whose stack traces are to be printed
     * @return String version of aException
     */
    public static final String throwableToString(Throwable aException)
    {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        java.io.PrintWriter printWriter = new java.io.PrintWriter(stringWriter);

        printStackTrace(aException, printWriter);

        return stringWriter.toString();
    }

    /**
     * Prints the trace of t, then follows at most one type-specific link to a nested exception,
     * printing a marker line and recursing on it. A null throwable prints the word none.
     */
    private static final void printStackTrace(Throwable t, PrintWriter pw)
    {
        if (null == t)
        {
            pw.println("none");
            return;
        }

        // Print stack trace of this exception, then of any nested one
        t.printStackTrace(pw);

        // The checks are exclusive: an exception matching more than one type follows only the
        // first match. Linked exceptions are printed after printStackTrace, whose output may
        // already include the same exception as a cause.
        if (t instanceof org.omg.CORBA.portable.UnknownException)
        {
            Throwable originalEx = ((org.omg.CORBA.portable.UnknownException) t).originalEx;
            if (null != originalEx)
            {
                pw.println("---- Begin backtrace for originalEx");
                printStackTrace(originalEx, pw);
            }
        }
        else if (t instanceof java.rmi.RemoteException)
        {
            Throwable detail = ((java.rmi.RemoteException) t).detail;
            if (null != detail)
            {
                pw.println("----- Begin backtrace for detail");
                printStackTrace(detail, pw);
            }
        }
        else if (t instanceof java.lang.reflect.InvocationTargetException)
        {
            Throwable targetEx = ((java.lang.reflect.InvocationTargetException) t).getTargetException();
            if (null != targetEx)
            {
                pw.println("----- Begin backtrace for targetException");
                printStackTrace(targetEx, pw);
            }
        }
        else if (t instanceof javax.naming.NamingException)
        {
            Throwable rootEx = ((javax.naming.NamingException) t).getRootCause();
            if (null != rootEx)
            {
                pw.println("----- Begin backtrace for rootCause");
                printStackTrace(rootEx, pw);
            }
        }
        else if (t instanceof javax.ejb.EJBException)
        {
            Throwable causedBy = ((javax.ejb.EJBException) t).getCausedByException();
            if (null != causedBy)
            {
                pw.println("----- Begin backtrace for causedBy");
                printStackTrace(causedBy, pw);
            }
        }
        else if (t instanceof java.sql.SQLException)
        {
            // For SQLException the recursion walks the getNextException chain, one nested call per
            // linked exception.
            Throwable next = ((java.sql.SQLException) t).getNextException();
            if (null != next)
            {
                pw.println("----- Begin backtrace for next");
                printStackTrace(next, pw);
            }
        }
    }

    // UTILITY FUNCTIONS
    //
    /**
     * <p>
     * General routine to split a string apart into substrings based on
     * occurrences of a delimiter character. Like the result of
     * ArrayList.toArray(), the array returned always has the same length as the
     * number of substrings found.
     * </p>
     * 
     * @param stringToSplit
     *            the String to split
     * @param delim
     *            the delimiter character
     * @return a String array containing the substrings between each occurence of
     *         the delimeter
     */
    static String[] split(String stringToSplit, int delim)
    {

        // A null or empty string gives an empty array, not one empty token.
        if (stringToSplit == null || stringToSplit.equals("")) return new String[0];

        int count = 0;

        int index = 0;
        // Counts tokens as the number of delimiters plus one. The post-increment compares the
        // found index before stepping past it, so the next search starts after the delimiter, and
        // the loop stops once indexOf returns -1. Example: "a,,b" with ',' counts 3.
        do
        {
            index = stringToSplit.indexOf(delim, index);
            count++;
        }
        while (index++ != -1);
        String[] tokens = new String[count];

        int start = 0;
        index = stringToSplit.indexOf(delim, 0);

        // The last token runs to the end of the string, and empty tokens, including a trailing
        // one, are kept. Example: "a,,b" gives a, an empty string and b; "a," gives a and an empty
        // string.
        for (int i = 0; i < count; i++)
        {
            if (i + 1 == count)
                tokens[i] = stringToSplit.substring(start);
            else
                tokens[i] = stringToSplit.substring(start, index);
            start = index + 1;
            index = stringToSplit.indexOf(delim, start);
        }
        return tokens;
    }

    /**
     * This is for removing quotes from trace arguments, i.e. "System trace
     * details" => System trace details.
     * 
     * @param aString
     *            the string to remove quotes from
     * @return the modified string without quotes
     */
    static final String peelQuotes(String aString)
    {
        // Removes at most one double quote at each end. Null, an empty string, and a string that
        // becomes empty (one or two double quotes) all return null.
        if (aString == null || aString.equals(""))
        {
            return null;
        }

        if (aString.startsWith("\"")) aString = aString.substring(1);
        if (aString.endsWith("\"")) aString = aString.substring(0, aString.length() - 1);

        if (aString.equals(""))
        {
            return null;
        }

        return aString;
    }

    /**
     * Converts a primitive array into a String array: a byte array becomes a
     * single string of hex values, an int array one decimal string per element.
     * 
     * @param anObject
     *            a byte or int array
     * @return the String array
     */
    static String[] primitiveArrayToString(Object anObject)
    {
        // anObject must be non-null. An object that is not an array has no component type, so it
        // falls through to the message branch, as do arrays of any type other than byte and int.
        if (byte.class.equals(anObject.getClass().getComponentType()))
        {
            String[] result =
            {byteArrayToHexString((byte[]) anObject)};

            return result;
        }
        else if (int.class.equals(anObject.getClass().getComponentType()))
        {
            int[] ints = (int[]) anObject;
            String[] result = new String[ints.length];

            for (int i = ints.length - 1; i >= 0; i--)
            {
                result[i] = Integer.toString(ints[i]);
            }

            return result;
        }
        else
        {
            return new String[]
                    {"Illegal trace argument: array of " + anObject.getClass().getComponentType()};
        }
    }

    private static char[] hexChars =
    {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Converts a byte array into a String containing two hexadecimal
     * characters per byte.
     * 
     * @param aByteArray
     *            byte array
     * @return the hexadecimal representation of the byte array
     */
    static String byteArrayToHexString(byte[] aByteArray)
    {
        // Two characters per byte; an empty array gives an empty string.
        StringBuffer result = new StringBuffer(aByteArray.length * 2);

        for (int i = 0; i < aByteArray.length; i++)
        {
            // The shift sign-extends negative bytes, so the mask keeps only the high nibble.
            // Example: (byte) 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0F is 10, giving 'a'; the
            // low nibble 0xB then gives 'b'.
            result.append(hexChars[(aByteArray[i] >> 4) & 0x0F]);
            result.append(hexChars[aByteArray[i] & 0x0F]);
        }

        return new String(result);
    }

    /**
     * Creates a time stamp formatter based on the locale's short date and
     * medium time pattern, extended with milliseconds and time zone and using
     * a 24-hour clock.
     */
    static DateFormat getBasicDateFormatter()
    {
        SimpleDateFormat result;

        DateFormat localized = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

        if (localized instanceof SimpleDateFormat)
        {
            SimpleDateFormat loc_sdf = (SimpleDateFormat) localized;
            String basicPattern = loc_sdf.toPattern();
            int length = basicPattern.length();

            // Insert milliseconds and time zone right after the last seconds field

            int seconds = basicPattern.lastIndexOf('s') + 1;

            // Splits the pattern just after its last 's'. Example: a pattern such as M/d/yy
            // h:mm:ss a becomes M/d/yy h:mm:ss, then :SSS z, then " a". If the pattern has no 's',
            // seconds is 0 and :SSS z ends up at the front.
            String milliPattern = basicPattern.substring(0, seconds);
            milliPattern += ":SSS z";

            if (seconds < length)
            {
                milliPattern += basicPattern.substring(seconds, length);
            }

            // Force a 24-hour clock and drop the AM/PM marker.

            milliPattern = milliPattern.replace('h', 'H');
            // Every occurrence is replaced, including letters inside quoted literal text.
            // Continuing the example, the result after trim is M/d/yy H:mm:ss:SSS z.
            milliPattern = milliPattern.replace('K', 'H');
            milliPattern = milliPattern.replace('k', 'H');
            milliPattern = milliPattern.replace('a', ' ');
            milliPattern = milliPattern.trim();

            // The pattern is applied to the instance obtained from getDateTimeInstance, and that
            // instance is the one returned.
            loc_sdf.applyPattern(milliPattern);

            result = loc_sdf;
        }
        else
        {
            // Fixed pattern if the localized format is not a SimpleDateFormat.

            result = new SimpleDateFormat("yy.MM.dd HH:mm:ss:SSS z");
        }

        return result;
    }

}
