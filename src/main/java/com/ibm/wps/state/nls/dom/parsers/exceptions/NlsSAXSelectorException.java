/*
 * Wraps a SelectorException hit during SAX parsing in an exception whose text comes from the
 * Messages catalog. getTitle fills no inserts, so the wording is fixed for each locale and the
 * selector failure itself is not passed into the message. The other text and stack trace methods
 * delegate to getTitle or to Messages.
 */
package com.ibm.wps.state.nls.dom.parsers.exceptions;

import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsSAXSelectorException 
    extends com.ibm.wps.state.dom.parsers.exceptions.SAXSelectorException
{
    public NlsSAXSelectorException(com.ibm.wps.state.dom.selectors.exceptions.SelectorException cause)
    {
        super(cause);
    }

    public String getTitle(Locale locale)
    {
        return Messages.getTitle(getMessageCode(), new Object[] { }, locale);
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
     * Resolved with the default locale; the empty insert array means no part of the wrapped cause
     * is passed into this text.
     */
    public String getMessage()
    {
        return getTitle(Messages.getDefaultLocale());
    }

    public String toString()
    {
        return "com.ibm.wps.state.dom.parsers.exceptions.SAXSelectorException:" + this.getMessage();
    }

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
     * The trailing 0 in the code matches the empty insert array used by getTitle.
     */
    public com.ibm.wps.util.MessageCode getMessageCode()
    {
        return com.ibm.wps.state.StateHandlingMessages.FWST_DOM_PARSERS_S_A_X_SELECTOR_0;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
