package com.ibm.wcp.runtime.feedback.sa.external.parser;

/**
 * A parsed date field: the date's bytes and the bytes of its format, if the log line gave one.
 */
public class WsaDateInfo
{
    public byte[] date;
    public byte[] dateFormat;
}
