/*
 * Reports, in localized form, a delta step where a node was found not to be a child of the given
 * parent. The text comes from Messages.getTitle with three inserts, and getMessage, toString and
 * the stack trace methods all resolve through that catalog rather than through wording of their
 * own.
 */
package com.ibm.wps.state.nls.dom.delta.exceptions;

import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsDeltaNodeIsNotChildException 
    extends com.ibm.wps.state.dom.delta.exceptions.DeltaNodeIsNotChildException
{
    public NlsDeltaNodeIsNotChildException(com.ibm.portal.state.dom.Node node, com.ibm.portal.state.dom.Node parent,
                                           com.ibm.portal.state.dom.DocumentModel model)
    {
        super(node, parent, model);
    }

    /**
     * The inserts go in the order node, parent, model, three in all as the trailing 3 of the
     * message code shows; keep both in step when editing.
     */
    public String getTitle(Locale locale)
    {
        return Messages.getTitle(getMessageCode(), new Object[] { node, parent, model }, locale);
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
     * The superclass's qualified name comes first, followed directly by the localized
     * default-locale message.
     */
    public String toString()
    {
        return "com.ibm.wps.state.dom.delta.exceptions.DeltaNodeIsNotChildException:" + this.getMessage();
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
        return com.ibm.wps.state.StateHandlingMessages.FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
