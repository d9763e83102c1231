/*
 * A SerializationException whose text is built from a message code and arguments for a requested
 * locale, rather than from a fixed string. getMessage formats the title in the default locale, and
 * getMessageCode and getMessageArguments return the raw parts. All three printStackTrace overloads
 * delegate to ExceptionUtils.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.ListModel;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class SerializationExceptionImpl extends SerializationException implements MessageRef {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";
    
    static final long serialVersionUID = 5100L;

    /** A MessageCode identifying the message. */
    protected final MessageCode msgCode;

    /** The message arguments. */
    protected final Object [] args;


    /**
     *  Creates the exception with a <code>MessageCode</code>,
     *    message arguments (if any) and the nested exception.
     */
    public SerializationExceptionImpl( MessageCode msgCode,
            Object [] args, Throwable nestedException)
    {
        // Only the cause goes to the superclass; getMessage rebuilds the text from msgCode and
        // args on each call.
        super( nestedException);
        this.msgCode = msgCode;
        // The array reference is stored as given and getMessageArguments returns it unchanged, so
        // later changes the caller makes to it show up in the message.
        this.args = args;
    }


    public String getTitle(Locale locale) {
        // A null msgCode makes this throw NullPointerException, and getMessage with it.
        return msgCode.formatMessage(locale, args); 
    }
    
    public String getDescription(Locale locale) {
        // No separate description is kept, so callers always get null.
        return null;
    }

    public ListModel<Locale> getLocales() {
        return ExceptionUtils.getLocales();
    }


    public MessageCode getMessageCode() {
        return msgCode;
    }


    public Object[] getMessageArguments() {
        return args;
    }


    /**
     * Returns the message formatted for the default locale, since no
     *   request locale is available here.
     * 
     * @see java.lang.Throwable#getMessage()
     */
    public String getMessage() {
        
        return getTitle( ExceptionUtils.getDefaultLocale());
    }


    public void printStackTrace() {
        ExceptionUtils.printStackTrace( this);
    }


    public void printStackTrace(PrintStream s) {
        ExceptionUtils.printStackTrace(this, s);

    }


    public void printStackTrace(PrintWriter s) {
        ExceptionUtils.printStackTrace(this, s);
    }

}
