/*
 * Maps a failed command's exception to a message key and stores it as a request attribute under
 * ERRORKEY; PageControl calls saveError when a lock command throws CommandException, and sets the
 * same attribute directly for other failures.
 */
package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.command.SharedApplicationException;
import com.ibm.wps.util.ConcurrentModificationException;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class is used for getting error to display
 */
public class ErrorUtil
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Company, "
    + "5724-B88, (C) Copyright Example Company 2001, 2002 - All Rights reserved.";

    /**
     * Request attribute name that holds the message key; each call overwrites any key already set
     * on the request.
     */
    public static final String ERRORKEY = "errorKey";

    /**
     * The first matching instanceof test decides the key, so reordering the branches can change
     * the key for an exception that matches more than one type.
     */
    public static void saveError(PortletRequest aRequest, Exception cex)
    {
        if (cex instanceof ConcurrentModificationException)
        {
            aRequest.setAttribute(ERRORKEY, "err.command.001");
        }
        else if (cex instanceof MissingAccessRightsException)
        {
            aRequest.setAttribute(ERRORKEY, "err.command.004");
        }
        else if (cex instanceof CommandFailedException)
        {
            aRequest.setAttribute(ERRORKEY, "err.command.002");
        }
        else if (cex instanceof MissingParameterException)
        {
            aRequest.setAttribute(ERRORKEY, "err.command.005");
        }
        else if (cex instanceof SharedApplicationException)
        {
            aRequest.setAttribute(ERRORKEY, "err.command.006");
        }
        else
        {
            // Any other exception type, including null, falls through to this key.
            aRequest.setAttribute(ERRORKEY, "err.command.007");
        }
    }
}
