package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.StateAttributeNotInRequestException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Exception thrown when some code tries to read a non-existing state attribute.
 */
public final class NlsStateAttributeNotInRequestException extends StateAttributeNotInRequestException
{
    
    /**
     * Construct a NlsStateAttributeNotInRequestException.
     * @param attributeName the name of the state attribute that the request did not have.
     * @param request the request that was current when we tried to read the attribute.
     */
    public NlsStateAttributeNotInRequestException( String attributeName, final HttpServletRequest request)
    {
        // The attribute name and request are held by the superclass and reused as the message
        // arguments.
        super( attributeName, request );
    }
    
    /**
     * Returns the title of this exception in the given locale
     */
    public String getTitle(Locale locale) {
        // The request object itself is the second argument, so its string form appears in the
        // rendered text. The attribute name comes first.
        return Messages.getTitle(getMessageCode(),new Object[] { attribute, request },locale);
    }        
    
    /**
     * Returns the detail message of this exception in the given locale
     */        
    public String getDescription(Locale locale) {
        // The description repeats the title.
        return getTitle(locale);
    }
    
    /**
     * Returns the locales of this exception that are supported in this server.
     */
    public ListModel getLocales() {
        return Messages.getLocales();
    }
    
  

    /**
      *  Returns the detailed message string of this exception
      */
     public String getMessage()
     {
           // Uses the Messages default locale, not the locale of the request being reported.
           return getTitle(Messages.getDefaultLocale());
     }

    /**
     *  Returns the class name and detailed message string of this exception
     */
    public String toString()
    {
        // Two concatenated literals with no space, e.g. "...StateAttributeNotInRequestException:"
        // followed by the title.
        return "com.ibm.portal.state.accessors.exceptions.StateAttributeNotInRequestException"+":"+getMessage();
    }
    
    /**
     *  Prints this throwable and its backtrace to the standard error stream.
     */
    public void printStackTrace()
    {
        // Printing is delegated to Messages for all overloads.
        Messages.printStackTrace(this);
    }
    
    /**
     *  Prints this throwable and its backtrace to the specified print writer.
     */
    public void printStackTrace( PrintWriter s )
    {
        Messages.printStackTrace(this,s);
    }
    
    /**
     *  Prints this throwable and its backtrace to the specified print stream.
     */
    public void printStackTrace( PrintStream s )
    {
        Messages.printStackTrace(this,s);
    }

  /**
         * Returns the message code of this exception.
         */
        public MessageCode getMessageCode()
        {
          // getTitle supplies two arguments, attribute and request, for this code.
          return StateHandlingMessages.FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2;
        }

}
