package com.ibm.portal.struts.portlet;

/**
 * Base of the exceptions that the Struts portlet framework raises itself; the request processor
 * answers an unhandled one with an error response.
 */
public class WpsStrutsException extends Exception
{
    public WpsStrutsException(String message)
    {
        super(message);
    }
}
