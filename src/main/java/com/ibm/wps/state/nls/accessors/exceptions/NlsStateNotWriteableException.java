package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Exception thrown when State Model is only readable but the accessor tries to modify it
 */
public final class NlsStateNotWriteableException extends StateNotWriteableException
{
    
    /**
     * The state and request are passed straight to the superclass; both later fill the message
     * placeholders.
     */
    public NlsStateNotWriteableException( final StateHolder state, HttpServletRequest request )
    {
        super(state,request);
    }
    
    /**
     * Returns the title of this exception in the given locale
     */
    public String getTitle(Locale locale) {
        // The inherited fields are read directly in the order state, then request. The string
        // forms of both objects end up in the text.
        return Messages.getTitle(getMessageCode(),new Object[] { state, request },locale);
    }        
    
    /**
     * Returns the detail message of this exception in the given locale
     */        
    public String getDescription(Locale locale) {
        // No separate detail text; the description is the title.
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
           // Rendered in the Messages default locale regardless of the request.
           return getTitle(Messages.getDefaultLocale());
     }
  
      /**
         *  Returns the class name and detailed message string of this exception
         */
        public String toString()
        {
                // Literal prefix with no space after the colon; a superclass rename does not
                // update it.
                return "com.ibm.portal.state.accessors.exceptions.StateNotWriteableException"+":"+getMessage();
        }
    
        /**
         *  Prints this throwable and its backtrace to the standard error stream.
         */
        public void printStackTrace()
        {
            // All three printStackTrace overloads route through Messages.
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
          // getTitle passes two arguments for this code.
          return StateHandlingMessages.FWST_ACCESSORS_STATE_NOT_WRITEABLE_2;
        }

}
