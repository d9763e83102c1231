/*
 * Gives the delta missing-token failure localized text drawn from the Messages catalog, while the
 * model and the underlying cause are passed to the superclass. getMessage picks the default locale
 * and goes through getTitle, and toString and the printStackTrace overloads build on that or hand
 * off to Messages.
 */
package com.ibm.wps.state.nls.dom.delta.exceptions;

import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsDeltaMissingTokenException
    extends com.ibm.wps.state.dom.delta.exceptions.DeltaMissingTokenException
{
    public NlsDeltaMissingTokenException(com.ibm.portal.state.dom.DocumentModel model, Exception cause)
    {
        super(model, cause);
    }

    /**
     * The model is the only insert, matching the trailing 1 of the message code; the cause is not
     * passed into the text.
     */
    public String getTitle(Locale locale)
    {
        return Messages.getTitle(getMessageCode(), new Object[] { model }, locale);
    }

    /**
     * Description and title are the same string for every locale.
     */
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

    public String toString()
    {
        return "com.ibm.wps.state.dom.delta.exceptions.DeltaMissingTokenException:" + this.getMessage();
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

    public com.ibm.wps.util.MessageCode getMessageCode()
    {
        return com.ibm.wps.state.StateHandlingMessages.FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
