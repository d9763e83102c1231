/*
 * Gives CannotInstantiateOutputMediatorException text taken from the localized message catalog.
 * getTitle formats FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1 with the factory returned by
 * getFactory for a chosen locale. getDescription and getMessage return that title, and getMessage
 * uses Messages.getDefaultLocale(). toString prefixes a fixed base class name. Every
 * printStackTrace overload is delegated to Messages.
 */
package com.ibm.wps.state.nls.outputmediators.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.outputmediators.exceptions.CannotInstantiateOutputMediatorException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * A {@link CannotInstantiateOutputMediatorException} extended to be Nls enabled.
 */
public final class NlsCannotInstantiateOutputMediatorException
    extends CannotInstantiateOutputMediatorException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * See superclass' constructor.
     */
    public NlsCannotInstantiateOutputMediatorException(
        OutputMediatorFactory factory)
    {
        // Used when the factory could not produce a mediator and no underlying exception is
        // available.
        super(factory);
    }

    /**
     * See superclass' constructor.
     */
    public NlsCannotInstantiateOutputMediatorException(
        OutputMediatorFactory factory,
        Exception e)
    {
        // Also passes the exception that stopped instantiation to the superclass. The exception is
        // not shown in the localized title.
        super(factory, e);
    }

    /** 
     * @see com.ibm.portal.Base#getTitle(Locale)
     */
    @Override
    public String getTitle(Locale currentLocale)
    {
        // Only the factory, read through getFactory, fills the single position of the message. The
        // title is the same whether or not an exception was supplied.
        return Messages.getTitle(getMessageCode(),
                                 new Object[]{getFactory()},
                                 currentLocale);
    }

    /** 
     * @see com.ibm.portal.Base#getDescription(Locale)
     */
    @Override
    public String getDescription(Locale currentLocale)
    {
        // No separate description text; the title is returned for the given locale.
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
        // Uses the default locale from Messages, so plain exception text is independent of the
        // caller's locale.
        return getTitle(Messages.getDefaultLocale());
    }

    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // A fixed base class name followed directly by the message. This string must be changed by
        // hand if the base class is renamed.
        return ("com.ibm.wps.state.outputmediators.exceptions.CannotInstantiateOutputMediatorException:"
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

    /**
     * Fixed message code for all instances, read by getTitle to look up the localized text.
     */
    public MessageCode getMessageCode()
    {
        return StateHandlingMessages.FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1;
    }
}
