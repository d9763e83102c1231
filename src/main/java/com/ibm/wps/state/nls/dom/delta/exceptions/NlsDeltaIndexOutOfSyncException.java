/*
 * Wraps the delta index-out-of-sync failure so that its title, message and stack trace come from
 * the shared Messages catalog instead of fixed text. getMessage and toString both go through
 * getTitle with the default locale, which fills the message code with the expected value, the
 * decoded value and the model.
 */
package com.ibm.wps.state.nls.dom.delta.exceptions;

import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsDeltaIndexOutOfSyncException
    extends com.ibm.wps.state.dom.delta.exceptions.DeltaIndexOutOfSyncException
{
    public NlsDeltaIndexOutOfSyncException(Integer expected, Integer decoded,
                                           com.ibm.portal.state.dom.DocumentModel model)
    {
        super(expected, decoded, model);
    }

    /**
     * The inserts go in the order expected, decoded, model; the trailing 3 in the message code
     * matches these three inserts, so a change to one needs the other.
     */
    public String getTitle(Locale locale)
    {
        return Messages.getTitle(getMessageCode(), new Object[] { expected, decoded, model }, locale);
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
     * The prefix names the superclass, not this class, so logs show the generic exception type.
     */
    public String toString()
    {
        return "com.ibm.wps.state.dom.delta.exceptions.DeltaIndexOutOfSyncException:" + this.getMessage();
    }

    /**
     * All three printStackTrace overloads hand this exception to Messages, which decides the
     * output.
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
        return com.ibm.wps.state.StateHandlingMessages.FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
