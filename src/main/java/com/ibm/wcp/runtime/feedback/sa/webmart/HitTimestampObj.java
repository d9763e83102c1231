package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * The time of a hit: local and GMT date and time ids (DBUtilities.getDateID, getTimeID) and
 * the time in milliseconds.
 */
public class HitTimestampObj
{
    public long localDate;
    public long localTime;
    public long gmtDate;
    public long gmtTime;
    public long timeStamp;
}
