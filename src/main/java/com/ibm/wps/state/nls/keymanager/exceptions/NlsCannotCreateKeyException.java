/*
 * Gives CannotCreateKeyException text taken from the localized message catalog. The message code
 * carries no inserted values, so only the locale changes the title. getDescription and getMessage
 * return that title, and getMessage uses Messages.getDefaultLocale(). toString prefixes a fixed
 * base class name. Printing of stack traces is routed through Messages in all three overloads.
 */
package com.ibm.wps.state.nls.keymanager.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * A {@link CannotCreateKeyException} extended to be Nls enabled.
 */
public final class NlsCannotCreateKeyException
    extends CannotCreateKeyException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * See superclass' constructor.
     */
    public NlsCannotCreateKeyException(Exception e)
    {
        // Wraps any Exception raised while creating a key. The wrapped exception goes to the
        // superclass and does not appear in the title.
        super(e);
    }

    /**
     * See superclass' constructor.
     */
    public NlsCannotCreateKeyException(Error e)
    {
        // The Error overload lets failures outside Exception be wrapped as well. Like the
        // Exception case, the error does not show in the localized text.
        super(e);
    }

    /** 
     * @see com.ibm.portal.Base#getTitle(Locale)
     */
    @Override
    public String getTitle(Locale currentLocale)
    {
        // An empty argument array means the title is the same for every instance in a given
        // locale. The cause is not part of it.
        return Messages.getTitle(getMessageCode(),
                                 new Object[]{},
                                 currentLocale);
    }

    /** 
     * @see com.ibm.portal.Base#getDescription(Locale)
     */
    @Override
    public String getDescription(Locale currentLocale)
    {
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
        // The text always comes from the default locale in Messages, whatever locale the caller
        // runs in.
        return getTitle(Messages.getDefaultLocale());
    }

    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // A fixed base class name with no space after the colon. Renaming the base class does not
        // update this string.
        return ("com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException:"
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
     * Fixed code for all instances; getTitle uses it to look up the text.
     */
    public MessageCode getMessageCode()
    {
        return StateHandlingMessages.FWST_KEYMANAGER_CANNOT_CREATE_KEY_0;
    }
}
