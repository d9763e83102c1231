/*
 * Gives VpAlreadyAssignedException text taken from the localized message catalog. Either
 * constructor fills the superclass state, which getTitle reads back through getNewID, getOldID and
 * getRequest to format FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3 for a locale. getDescription and
 * getMessage are built on that title, and getMessage uses Messages.getDefaultLocale(). toString
 * names the base exception class. All printStackTrace overloads are delegated to Messages.
 */
package com.ibm.wps.state.nls.inputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.InputMediator;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.mappers.exceptions.VirtualPortalAlreadyAssignedException;
import com.ibm.wps.state.inputmediators.exceptions.VpAlreadyAssignedException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * A {@link VpAlreadyAssignedException} extended to be Nls enabled.
 */
public final class NlsVpAlreadyAssignedException
    extends VpAlreadyAssignedException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * See superclass' constructor.
     */
    public NlsVpAlreadyAssignedException(
        ObjectID oldID,
        ObjectID newID,
        HttpServletRequest rq,
        InputMediator mediator,
        Exception e)
    {
        // Used when the old and new object IDs are at hand; all five values, including the
        // exception, go unchanged to the superclass.
        super(oldID, newID, rq, mediator, e);
    }

    /**
     * See superclass' constructor.
     */
    public NlsVpAlreadyAssignedException(
        HttpServletRequest rq,
        InputMediator mediator,
        VirtualPortalAlreadyAssignedException e)
    {
        // Used when a VirtualPortalAlreadyAssignedException is caught instead of separate IDs.
        // getTitle still reads the IDs through getNewID and getOldID, so these must be filled by
        // the superclass.
        super(rq, mediator, e);
    }

    /** 
     * @see com.ibm.portal.Base#getTitle(Locale)
     */
    public String getTitle(Locale currentLocale)
    {
        // The new ID goes in the first position, the old ID in the second and the request object
        // itself in the third. Reordering the array changes the text.
        return Messages.getTitle(
            getMessageCode(),
            new Object[] { getNewID(), getOldID(), getRequest()},
            currentLocale);
        
    }

    /** 
     * @see com.ibm.portal.Base#getDescription(Locale)
     */
    public String getDescription(Locale currentLocale)
    {
         // No separate description; it equals the title for the given locale.
         return getTitle(currentLocale);
    }

    /** 
     * @see com.ibm.portal.Base#getLocales()
     */
    public ListModel getLocales()
    {
        return Messages.getLocales();
    }

    /** 
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage()
    {
        // Uses the default locale from Messages, not the locale of the request held by this
        // exception.
        return getTitle(Messages.getDefaultLocale());
    }

    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Takes the name from VpAlreadyAssignedException.class, so the output shows the base type
        // even though the object is this subclass.
        return (VpAlreadyAssignedException.class.getName() + ": " + getMessage());
    }

    /** 
     * @see java.lang.Throwable#printStackTrace()
     */
    @Override
    public void printStackTrace()
    {
        Messages.printStackTrace(this);
    }

    /** 
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    @Override
    public void printStackTrace(PrintWriter s)
    {
        Messages.printStackTrace(this, s);
    }

    /** 
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    @Override
    public void printStackTrace(PrintStream s)
    {
        Messages.printStackTrace(this, s);
    }

    public MessageCode getMessageCode()
    {
        return StateHandlingMessages.FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3;
    }
}
