/*
 * Gives UnknownNameMapperException text taken from the localized message catalog. getTitle formats
 * FWST_UNKNOWN_NAME_MAPPER_2 with the inherited factory and nameMapperID fields for a chosen
 * locale. getDescription and getMessage reuse that title, and getMessage uses
 * Messages.getDefaultLocale(). toString adds a fixed base class name. The printStackTrace
 * overloads all delegate to Messages.
 */
package com.ibm.wps.state.nls.namemapper.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.namemapper.NameMapperFactory;
import com.ibm.wps.state.namemapper.exceptions.UnknownNameMapperException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * A {@link UnknownNameMapperException} extended to be Nls enabled.
 */
public final class NlsUnknownNameMapperException
    extends UnknownNameMapperException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * See superclass' constructor.
     */
    public NlsUnknownNameMapperException(
        ObjectID id,
        NameMapperFactory factory)
    {
        // The id and factory go to the superclass, which holds the factory and nameMapperID fields
        // read by getTitle.
        super(id, factory);
    }

    /**
     * See superclass' constructor.
     */
    public NlsUnknownNameMapperException(
        ObjectID id,
        NameMapperFactory factory,
        Throwable cause)
    {
        // Same as the two-argument form but also hands a cause to the superclass. The cause is not
        // used in the title.
        super(id, factory, cause);
    }

    /** 
     * @see com.ibm.portal.Base#getTitle(Locale)
     */
    @Override
    public String getTitle(Locale currentLocale)
    {
        // The factory comes first and the name mapper ID second, the reverse of the constructor's
        // parameter order. A change to either side must keep the array in this order.
        return Messages.getTitle(getMessageCode(),
                                 new Object[]{factory, nameMapperID},
                                 currentLocale);
    }

    /** 
     * @see com.ibm.portal.Base#getDescription(Locale)
     */
    @Override
    public String getDescription(Locale currentLocale)
    {
        // Description and title are identical for any locale.
        return getTitle(currentLocale);
    }

    /** 
     * @see com.ibm.portal.Base#getLocales()
     */
    @Override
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
        // Always formatted for Messages.getDefaultLocale(), not the caller's locale.
        return getTitle(Messages.getDefaultLocale());
    }

    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Shows the base exception's name rather than this class's, joined to the message without
        // a space.
        return ("com.ibm.wps.state.namemapper.exceptions.UnknownNameMapperException:"
            + getMessage());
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
        return StateHandlingMessages.FWST_UNKNOWN_NAME_MAPPER_2;
    }
}
