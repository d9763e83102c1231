/*
 * Signals that a policy tag is not recognized, with the tag shown in localized catalog text. The
 * constructor hands the tag to the superclass, and getTitle reads it back from the inherited
 * policy field. getDescription, getMessage and toString all reduce to getTitle, while stack trace
 * printing goes to Messages.
 */
package com.ibm.wps.state.nls.dom.mediators.exceptions;

import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsUnknownPolicyException 
    extends com.ibm.wps.state.dom.mediators.exceptions.UnknownPolicyException
{
    public NlsUnknownPolicyException(String policyTag)
    {
        super(policyTag);
    }

    public String getTitle(Locale locale)
    {
        // The policy tag is passed as the single insert of the message.
        return Messages.getTitle(getMessageCode(), new Object[] { policy }, locale);
    }

    /**
     * Returns the title unchanged, so this error has no longer description text.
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

    /**
     * The prefix is the superclass's qualified name, so the printed type differs from this class's
     * name.
     */
    public String toString()
    {
        return "com.ibm.wps.state.dom.mediators.exceptions.UnknownPolicyException:" + this.getMessage();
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
        return com.ibm.wps.state.StateHandlingMessages.FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
