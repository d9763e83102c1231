package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception thrown when a resource cannot be found.
 */
public final class NlsResourceNotFoundException extends ResourceNotFoundException
{
    
    /**
     * Construct a new NlsResourceNotFoundException.
     * @param name the name of the resource that could not be found.
     */
    public NlsResourceNotFoundException( final String name )
    {
        // The name is kept by the superclass and later becomes the only message argument.
        super(name);
    }
    
    /**
     * Construct a new NlsResourceNotFoundException.
     * @param name the name of the resource that could not be found.
     * @param cause the Exception that was caught before throwing this Exception.
     */
    public NlsResourceNotFoundException( final String name, Exception cause)
    {
        // The cause is passed up unchanged; it does not appear in the rendered message.
        super(name,cause);
    }
    
    /**
     * Returns the title of this exception in the given locale
     */
    public String getTitle(Locale locale) {
        // One argument, the resource name, fills the first placeholder.
        return Messages.getTitle(getMessageCode(),new Object[] { name },locale);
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
        // Uses the Messages default locale, so log output does not depend on the request.
        return getTitle(Messages.getDefaultLocale());
    }
  
      /**
         *  Returns the class name and detailed message string of this exception
         */
        public String toString()
        {
                // Literal prefix with no space after the colon, e.g.
                // "...ResourceNotFoundException:" followed by the title. A superclass rename does
                // not update it.
                return "com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException"+":"+getMessage();
        }
    
        /**
         *  Prints this throwable and its backtrace to the standard error stream.
         */
        public void printStackTrace()
        {
            // Printing is delegated to Messages for every overload.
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
          // getTitle supplies exactly one argument for this code.
          return StateHandlingMessages.FWST_RESOURCE_NOT_FOUND_1;
        }

}
