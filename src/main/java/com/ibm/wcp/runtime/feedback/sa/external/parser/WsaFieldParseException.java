package com.ibm.wcp.runtime.feedback.sa.external.parser;

/**
 * Checked exception, so every method that declares it forces its callers to catch it or declare it
 * again.
 */
public class WsaFieldParseException extends java.lang.Exception
{
    /**
     * Constructor for WsaFieldParseException.
     *
     */
    public WsaFieldParseException()
    {
        super();
    }
    /**
     * Constructor for WsaFieldParseException.
     *
     * @param error error message to be placed into the exception.
     *
     */
    public WsaFieldParseException(String error)
    {
        super(error);
    }
}
