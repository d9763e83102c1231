/*
 * Orders cron events by when they next fire: compare is true only when both arguments are
 * LMEventInfo and x's next schedule time is before y's.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

/*
* This is a comparator used to sort cron events by schedule time.
*/
public class CompareCron implements Comparator
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    public boolean compare(Object x, Object y)
    {
        // Any other argument type yields false, as do equal times, so such pairs count as not less
        // than each other.
        if ((x instanceof LMEventInfo) && (y instanceof LMEventInfo))
        {
            return (((LMEventInfo) x).getNextScheduleTime().before(((LMEventInfo) y).getNextScheduleTime()));
        }
        else
        {
            return false;
        }
    }
}
