/*
 * Wraps a merge failure raised while handling SAX events so that it reports a catalog message
 * instead of fixed text. No values are inserted into the message, so nothing from the wrapped
 * MergeException appears in the title or message text.
 */
package com.ibm.wps.state.nls.dom.mediators.exceptions;

import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsSAXMergeException
    extends com.ibm.wps.state.dom.mediators.exceptions.SAXMergeException
{
    public NlsSAXMergeException(com.ibm.wps.state.dom.mediators.exceptions.MergeException cause)
    {
        super(cause);
    }

    /**
     * The empty insert array matches the trailing 0 of the message code.
     */
    public String getTitle(Locale locale)
    {
        return Messages.getTitle(getMessageCode(), new Object[] {}, locale);
    }

    public String getDescription(Locale locale)
    {
        return getTitle(locale);
    }

    public com.ibm.portal.ListModel getLocales()
    {
        return Messages.getLocales();
    }

    /**
     * Uses the default locale, so callers that only know Throwable still get catalog text.
     */
    public String getMessage()
    {
        return getTitle(Messages.getDefaultLocale());
    }

    public String toString()
    {
        return "com.ibm.wps.state.dom.mediators.exceptions.SAXMergeException:" + this.getMessage();
    }

    /**
     * Stack trace output is left to Messages for each of the three overloads, with this exception
     * passed as the subject.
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

    public com.ibm.wps.util.MessageCode getMessageCode()
    {
        return com.ibm.wps.state.StateHandlingMessages.FWST_DOM_MEDIATORS_S_A_X_MERGE_0;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
