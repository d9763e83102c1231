/*
 * Wraps an IOException from XML handling in an exception whose text all comes from the Messages
 * catalog under one fixed message code, FWST_XML_S_A_X_I_O_0. Title lookups pass no arguments. The
 * description repeats the title, and getMessage resolves the title in the default locale. toString
 * and the three printStackTrace overloads build on that text or hand the exception to Messages.
 */
package com.ibm.wps.state.nls.xml.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.state.xml.exceptions.SAXIOException;
import com.ibm.wps.util.MessageCode;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception for IO errors.
 *
 */
public final class NlsSAXIOException extends SAXIOException 
{
    public NlsSAXIOException(IOException e)  
    {
        super( e);
    }
    
    public String getTitle(Locale locale)
    {
        return Messages.getTitle(getMessageCode(), new Object[0], locale);
    }
    
    public String getDescription(Locale locale)
    {
        return getTitle(locale);
    }
    
    public ListModel getLocales()
    {
        return Messages.getLocales();
    }
    
    public String getMessage()  
    {
        return getTitle(Messages.getDefaultLocale());
    }
    
    public String toString()  
    {
        // The prefix names the superclass rather than this class, so printed text reads as a
        // SAXIOException.
        return "com.ibm.wps.state.xml.exceptions.SAXIOException:"+getMessage();
    }
    
    public void printStackTrace()  
    {
        Messages.printStackTrace(this);
    }
    
    public void printStackTrace(PrintWriter pw)  
    {
        Messages.printStackTrace(this, pw);
    }
    
    public void printStackTrace(PrintStream ps)  
    {
        Messages.printStackTrace(this, ps);
    }
    
    public MessageCode getMessageCode() { return StateHandlingMessages.FWST_XML_S_A_X_I_O_0; }
}
