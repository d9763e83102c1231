package com.ibm.wps.pco;

/** The user may not read or change the content at the URI. */
public class PCOAccessDeniedException extends Exception
{
    public PCOAccessDeniedException(String uri)
    {
        super("Access to " + uri + " denied");
    }
}
