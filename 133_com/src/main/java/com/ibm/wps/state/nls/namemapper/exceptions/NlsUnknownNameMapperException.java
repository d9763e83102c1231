/*
 * Localized exception for a name mapper ID that a factory does not know. Its text comes from one
 * message code, formatted through Messages with the inherited factory and nameMapperID fields as
 * arguments. getMessage, toString and getDescription all reuse getTitle, and stack trace printing
 * is handed to Messages.
 */
package com.ibm.wps.state.nls.namemapper.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.namemapper.NameMapperFactory;
import com.ibm.wps.state.namemapper.exceptions.UnknownNameMapperException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsUnknownNameMapperException extends UnknownNameMapperException
{
    /**
     * Holds copyright.
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, " +
        "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
    public NlsUnknownNameMapperException(ObjectID id, NameMapperFactory factory)
    {
        super(id, factory);
    }

    public NlsUnknownNameMapperException(ObjectID id, NameMapperFactory factory, Throwable cause)
    {
        super(id, factory, cause);
    }

    public String getTitle(Locale locale)
    {
        // The arguments go in the order factory, then mapper ID, so the message's placeholders
        // must follow that order.
        return Messages.getTitle( getMessageCode(), new Object[] {factory, nameMapperID}, locale );
    }

    public String getDescription(Locale locale)
    {
        // There is no separate description text, so callers get the title again.
        return getTitle(locale);
    }

    public ListModel getLocales()
    {
        return Messages.getLocales();
    }

    public String getMessage()
    {
        // Uses the default locale from Messages for callers that give no locale.
        return getTitle( Messages.getDefaultLocale() );
    }

    public String toString()
    {
        // The prefix names the parent exception class, not this subclass.
        return "com.ibm.wps.state.namemapper.exceptions.UnknownNameMapperException:" + getMessage();
    }

    public void printStackTrace()
    {
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter s)
    {
        Messages.printStackTrace(this, s);
    }

    public void printStackTrace(PrintStream s)
    {
        Messages.printStackTrace(this, s);
    }
    
    public MessageCode getMessageCode()
    {
        // Both getTitle and getMessage read this code, so changing it changes every text this
        // exception produces.
        return StateHandlingMessages.FWST_UNKNOWN_NAME_MAPPER_2;
    }
}
