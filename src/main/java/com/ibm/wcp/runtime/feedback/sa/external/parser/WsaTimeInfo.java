package com.ibm.wcp.runtime.feedback.sa.external.parser;

/**
 * A parsed time field: the time's bytes and the bytes of its format, if the log line gave one.
 */
public class WsaTimeInfo
{
    public byte[] time;
    public byte[] timeFormat;
}
