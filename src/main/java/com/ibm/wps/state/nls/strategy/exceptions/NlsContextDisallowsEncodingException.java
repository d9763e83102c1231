package com.ibm.wps.state.nls.strategy.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.strategy.exceptions.ContextDisallowsEncodingException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Gets thrown when the URL context does not support the requested encoding.
 */
public class NlsContextDisallowsEncodingException
    extends ContextDisallowsEncodingException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";  

    /**
     * 
     * @param e the root cause
     * @param context context that can not encode request
     */
    public NlsContextDisallowsEncodingException(URLContext context, Throwable e)
    {
        super(context,e);
    }
    
    public NlsContextDisallowsEncodingException(URLContext context)
    {
        super(context);
    }
    
    public MessageCode getMessageCode()
    {
        return StateHandlingMessages.FWST_CONTEXT_DISALLOWS_ENCODING_1;
    }
    
    public String getTitle( Locale locale )
    {
        // urlContext, inherited from ContextDisallowsEncodingException, is the only message
        // argument. Both constructors hand their context to the superclass.
        return Messages.getTitle( getMessageCode(),new Object[] {urlContext},locale );
    }
        
    public String getDescription( Locale locale )
    {
        // The description is the title itself, so there is no separate description text per
        // locale.
        return getTitle( locale );
    }
       
    public ListModel getLocales()
    {
        return Messages.getLocales();
    }        
    
    /* (non-Javadoc)
      * @see java.lang.Throwable.getMessage()
      */
    public String getMessage()
    {
        // Throwable's message always uses Messages' default locale, not a request locale.
        return getTitle( Messages.getDefaultLocale() );
    }        
     
    /* (non-Javadoc)
      * @see java.lang.Throwable#toString()
      */
    public String toString()
    {
        // The output reads
        // "com.ibm.wps.state.nls.strategy.exceptions.NlsContextDisallowsEncodingException: <message>".
        // Because the class is not final, a subclass prints its own name here.
        return this.getClass().getName() + ": " + getMessage();
    }
        
    /* (non-Javadoc)
      * @see java.lang.Throwable#printStackTrace()
      */
    public void printStackTrace()
    {
        // All three printStackTrace overloads route through Messages, so keep them consistent.
        Messages.printStackTrace( this );
    }
    
    /* (non-Javadoc)
      * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
      */
    public void printStackTrace( PrintWriter pw )
    {
        Messages.printStackTrace( this,pw );
    }
    
    /* (non-Javadoc)
      * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
      */
    public void printStackTrace( PrintStream ps )
    {
        Messages.printStackTrace( this,ps );
    }
}
