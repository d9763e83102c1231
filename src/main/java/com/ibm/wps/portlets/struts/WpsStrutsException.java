package com.ibm.wps.portlets.struts;

/**
 * An error of the legacy Struts portlet framework; with no exception handler configured, the
 * request processor turns it into a 500 error response.
 */
public class WpsStrutsException extends Exception
{
    public WpsStrutsException(String message)
    {
        super(message);
    }
}
