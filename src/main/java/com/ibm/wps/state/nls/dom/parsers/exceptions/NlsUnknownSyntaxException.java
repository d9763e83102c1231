/*
 * Reports an unrecognized syntax name with localized text from the Messages catalog. The syntax
 * string given to the constructor goes to the superclass, and getTitle fetches it back through the
 * superclass's getMessage to use as the single insert. getDescription, getMessage and toString all
 * end in getTitle.
 */
package com.ibm.wps.state.nls.dom.parsers.exceptions;

import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsUnknownSyntaxException
    extends com.ibm.wps.state.dom.parsers.exceptions.UnknownSyntaxException
{
    public NlsUnknownSyntaxException(String syntax)
    {
        super(syntax);
    }

    public String getTitle(Locale locale)
    {
        // the superclass message is the syntax; this class's getMessage() would call back into getTitle
        return Messages.getTitle(getMessageCode(), new Object[] { super.getMessage() }, locale);
    }

    public String getDescription(Locale locale)
    {
        return getTitle(locale);
    }

    public com.ibm.portal.ListModel getLocales()
    {
        return Messages.getLocales();
    }

    public String getMessage()
    {
        return getTitle(Messages.getDefaultLocale());
    }

    /**
     * The printed name is the superclass's, followed by the default-locale message with the syntax
     * filled in.
     */
    public String toString()
    {
        return "com.ibm.wps.state.dom.parsers.exceptions.UnknownSyntaxException:" + this.getMessage();
    }

    /**
     * Messages produces the stack trace output for all three overloads, given this exception.
     */
    public void printStackTrace()
    {
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter writer)
    {
        Messages.printStackTrace(this, writer);
    }

    public void printStackTrace(PrintStream stream)
    {
        Messages.printStackTrace(this, stream);
    }

    /**
     * The single insert, the syntax, matches the trailing 1 of this code.
     */
    public com.ibm.wps.util.MessageCode getMessageCode()
    {
        return com.ibm.wps.state.StateHandlingMessages.FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
