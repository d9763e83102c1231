/*
 * Turns an ordering spec into a concrete ordinal number among sibling fragments or items. A spec
 * is a keyword ("undefined", "first", "last"), a '#'-prefixed 1-based position, or a plain
 * integer, and it comes from a string, an Integer or an int. computeValue dispatches on the parsed
 * type and, for first, last and position, asks a SiblingInfo for the ascending sibling ordinals.
 * It then picks a number before the smallest, after the largest, or between two neighbours, and -1
 * means no free value was found. equals, hashCode and toString use the same type and value pair,
 * and toString yields the form the string constructor reads back.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

class Ordinal
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(Ordinal.class);

    public static final String NULL_VALUE = "undefined";

    public static final String FIRST_VALUE = "first";

    public static final String LAST_VALUE = "last";

    /**
     * Type codes kept in type; ORD_POSN holds a 1-based sibling position in value, ORD_NUM holds
     * the literal ordinal.
     */
    public static final int ORD_UNDEF = 0;

    public static final int ORD_FIRST = 1;

    public static final int ORD_LAST = 2;

    public static final int ORD_POSN = 3;

    public static final int ORD_NUM = 4;

    /**
     * Shared instances whose value stays 0, because value is only read for ORD_POSN and ORD_NUM.
     */
    public static Ordinal UNDEFINED_ORDINAL = new Ordinal(ORD_UNDEF, 0);

    public static Ordinal FIRST_ORDINAL = new Ordinal(ORD_FIRST, 0);

    public static Ordinal LAST_ORDINAL = new Ordinal(ORD_LAST, 0);

    private int type;

    private int value;

    /**
     * The SiblingInfo interface is used to return an array of int[] values for
     * sibling fragment/item order.  The array returned is ordered in increasing
     * sequence.  If no sibling information is available, it should return an
     * empty array.
     */
    interface SiblingInfo
    {
        /**
         * @return the non-null array of sibling ordinal values.
         */
        int[] getSiblingOrdinals() throws DataBackendException;
    }

    private Ordinal(int type, int value)
    {
        this.type = type;
        this.value = value;
    }

    /**
     * "#3" gives ORD_POSN with value 3 and "42" gives ORD_NUM with value 42, while any other
     * non-keyword such as "abc" reaches parseInt and throws NumberFormatException. An empty string
     * throws StringIndexOutOfBoundsException from charAt(0).
     */
    public Ordinal(String s) throws NumberFormatException
    {
        this.type = getOrdinalType(s);

        if (this.type == ORD_NUM)
        {
            this.value = Integer.parseInt(s);
        }
        else if (this.type == ORD_POSN)
        {
            this.value = Integer.parseInt(s.substring(1));
        }
    }

    public Ordinal(Integer ord)
    {
        // A null Integer gives an undefined ordinal, leaving value at 0.
        if (ord == null)
        {
            this.type = ORD_UNDEF;
        }
        else
        {
            this.value = ord.intValue();
            this.type = ORD_NUM;
        }
    }

    public Ordinal(int ord)
    {
        this.value = ord;
        this.type = ORD_NUM;
    }

    private int getOrdinalType(String s)
    {
        // The '#' test runs before the keyword tests, so every '#'-prefixed string is a position,
        // and any string that is not a keyword falls through to ORD_NUM.
        if (s.charAt(0) == '#')
        {
            return ORD_POSN;
        }
        else if (s.equals(NULL_VALUE))
        {
            return ORD_UNDEF;
        }
        else if (s.equals(FIRST_VALUE))
        {
            return ORD_FIRST;
        }
        else if (s.equals(LAST_VALUE))
        {
            return ORD_LAST;
        }
        else
        {
            return ORD_NUM;
        }
    }

    /**
     * siblingInfo is only consulted for first, last and position, so an undefined or numeric
     * ordinal never calls it. Undefined maps to Integer.MAX_VALUE, which places it after every
     * real ordinal.
     */
    public int computeValue(SiblingInfo siblingInfo) throws DataBackendException
    {
        switch (this.type)
        {
            case ORD_UNDEF:
                return Integer.MAX_VALUE;
            case ORD_FIRST:
                return computeFirstValue(siblingInfo.getSiblingOrdinals());
            case ORD_LAST:
                return computeLastValue(siblingInfo.getSiblingOrdinals());
            case ORD_POSN:
                return computePosValue(siblingInfo.getSiblingOrdinals());
            case ORD_NUM:
                return this.value;
            default:
                // can not happen
                return Integer.MAX_VALUE;
        }
    }

    /**
     * With siblings [40,100] the result is 20, half the smallest. With no siblings it is 100, and
     * a smallest sibling of 0 leaves no room below, so the result is -1. The array must be
     * ascending, since only index 0 is read.
     */
    private int computeFirstValue(int[] siblingOrdinals)
    {
        if (logger.isLogging(112)) logger.entry(112, "computeFirstValue", intArrayToString(siblingOrdinals));
        int result;
        if (siblingOrdinals.length == 0)
        {
            result = 100;
        }
        else if (siblingOrdinals[0] == 0)
        {
            result = -1;
        }
        else
        {
            // If siblingOrdinals[0] == 1, then result will be 0, which means that
            // the user should use ORD_UNDEF to control the position of
            // this new node !

            result = siblingOrdinals[0] / 2;
        }

        if (logger.isLogging(112)) logger.exit(112, "computeFirstValue", result);
        return result;
    }

    /**
     * Places the new value 100 past the largest sibling: [40,100] gives 200, and an empty array
     * gives 100.
     */
    private int computeLastValue(int[] siblingOrdinals)
    {
        if (logger.isLogging(112)) logger.entry(112, "computeLastValue", intArrayToString(siblingOrdinals));
        int result;
        if (siblingOrdinals.length == 0)
        {
            result = 100;
        }
        else
        {
            result = siblingOrdinals[siblingOrdinals.length - 1] + 100;
        }
        if (logger.isLogging(112)) logger.exit(112, "computeLastValue", result);
        return result;
    }

    /**
     * For #3 with siblings [10,20,30], lower is 20 and higher is 30, so the result is 25. #1 or
     * less behaves as first, and a position past the array length behaves as last: #4 with three
     * siblings gives 130.
     */
    private int computePosValue(int[] siblingOrdinals)
    {
        if (logger.isLogging(112)) logger.entry(112, "computePosValue", intArrayToString(siblingOrdinals));
        int result;

        if (this.value <= 1)
        {
            // same as ORD_FIRST
            result = computeFirstValue(siblingOrdinals);
        }
        else if (this.value > siblingOrdinals.length)
        {
            // equivalent of ORD_LAST
            result = computeLastValue(siblingOrdinals);
        }
        else
        {
            // insert after element 1 less than user number, i.e. inserting an
            // item with #3 means 'after the second item'

            int lower = siblingOrdinals[this.value - 2];
            int higher = siblingOrdinals[this.value - 1];

            // Integer division truncates, so with adjacent neighbours such as 10 and 11 the
            // midpoint is 10, which equals a sibling.
            result = (int) ((lower + higher) / 2);

            // check that result is not the same as any sibling ordinal

            int n = 0;
            // Linear scan for a sibling equal to the midpoint. A hit makes the result -1, because
            // no integer lies strictly between the two neighbours.
            while (n < siblingOrdinals.length)
            {
                if (siblingOrdinals[n] == result) break;
                ++n;
            }
            if (n < siblingOrdinals.length) result = -1;
        }
        if (logger.isLogging(112)) logger.exit(112, "computePosValue", result);
        return result;
    }

    /**
     * True for both 0 (smallest sibling is 1 under first) and -1 (no gap found), which tells the
     * caller the computed value cannot be used as a new position.
     */
    public boolean isNegative(SiblingInfo siblingInfo) throws DataBackendException
    {
        return this.computeValue(siblingInfo) <= 0;
    }

    public String toString()
    {
        switch (this.type)
        {
            case ORD_UNDEF:
                return NULL_VALUE;
            case ORD_FIRST:
                return FIRST_VALUE;
            case ORD_LAST:
                return LAST_VALUE;
            case ORD_POSN:
                return new StringBuffer().append("#").append(Integer.toString(this.value)).toString();
            case ORD_NUM:
                return Integer.toString(this.value);
            default:
                // can not happen
                return null;
        }
    }

    /**
     * Formats the sibling array only for the trace entries, for example "[10,20,30]".
     */
    private static String intArrayToString(int[] v)
    {
        StringBuffer sb = new StringBuffer(v.length * 5);
        sb.append("[");
        for (int i = 0; i < v.length; i++)
        {
            if (i > 0) sb.append(",");
            sb.append(v[i]);
        }
        sb.append("]");
        return sb.toString();
    }

    public boolean equals(Object object)
    {
        // The identity check short-circuits. Otherwise type and value must both match, so "#3" and
        // the number 3 are unequal.
        if (super.equals(object)) return true;

        if (object instanceof Ordinal)
        {
            return (this.type == ((Ordinal) object).type && this.value == ((Ordinal) object).value);
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // Built from the same two fields equals compares, so equal ordinals hash alike.
        return 31 * this.type + this.value;
    }
}
