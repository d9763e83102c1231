/*
 * Concrete encoding-selection failure whose text comes from a localized message catalog instead of
 * a stored string. Each text accessor resolves the fixed code from getMessageCode through Messages
 * with an empty argument array, so title and description are identical. getMessage uses the
 * catalog's default locale. All three stack trace variants are handed to Messages for printing
 * instead of Throwable's own formatting.
 */
package com.ibm.wps.state.strategy.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsCannotModifyPrefixException extends CannotSelectEncodingException
{
    private static final long serialVersionUID = 6100L;

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public NlsCannotModifyPrefixException(Throwable cause)
    {
        super(cause);
    }

    @Override
    public String getTitle(Locale locale)
    {
        // The empty argument array means the catalog message is built with no substitution values.
        return Messages.getTitle(getMessageCode(), new Object[]
            {
            }, locale);
    }

    @Override
    public String getDescription(Locale locale)
    {
        return getTitle(locale);
    }

    @Override
    public ListModel<Locale> getLocales()
    {
        return Messages.getLocales();
    }

    @Override
    public String getMessage()
    {
        return getTitle(Messages.getDefaultLocale());
    }

    @Override
    public String toString()
    {
        // Uses the base class name rather than getClass(), so printed text names
        // CannotSelectEncodingException and not this subclass.
        return CannotSelectEncodingException.class.getName() + ": " + getMessage();
    }

    //------------------------------------------------------------------------------
    // Stack trace printing
    //------------------------------------------------------------------------------

    @Override
    public void printStackTrace()
    {
        com.ibm.wps.state.utils.nls.Messages.printStackTrace(this);
    }

    @Override
    public void printStackTrace(PrintWriter pw)
    {
        com.ibm.wps.state.utils.nls.Messages.printStackTrace(this, pw);
    }

    @Override
    public void printStackTrace(PrintStream ps)
    {
        com.ibm.wps.state.utils.nls.Messages.printStackTrace(this, ps);
    }

    /**
     * Every instance returns the same code, and all text accessors above depend on it.
     */
    public MessageCode getMessageCode()
    {
        return StateHandlingMessages.FWST_STATE_0;
    }
}
