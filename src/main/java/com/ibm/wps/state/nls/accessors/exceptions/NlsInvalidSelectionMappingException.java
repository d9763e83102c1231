package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.exceptions.InvalidSelectionMappingException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception thrown when a selection is invalid for the selection mapping of the selection accessor.
 */
public final class NlsInvalidSelectionMappingException extends InvalidSelectionMappingException
{
        
        /**
         * Construct a new NlsInvalidSelectionMappingException.
         * 
         * @param id the invalid selection.
         * @param accessor the SelectionAccessor in operation when the exception was thrown.
         */
        public NlsInvalidSelectionMappingException( ObjectID id, SelectionAccessor accessor )
        {
            super( id, accessor );
        }
        
        /**
         * 
         * @see #NlsInvalidSelectionMappingException(ObjectID, SelectionAccessor)
         */
        public NlsInvalidSelectionMappingException( ObjectID id, SelectionAccessor accessor, Exception cause )
        {
            super( id, accessor, cause );
        }

    /**
     * Returns the title of this exception in the given locale
     */
    public String getTitle(Locale locale) {
        // The first message argument is the inherited label field, not the id passed to the
        // constructor; the accessor comes second.
        return Messages.getTitle(getMessageCode(),new Object[] { label, accessor },locale);
    }        

    /**
     * Returns the detail message of this exception in the given locale
     */        
    public String getDescription(Locale locale) {
        // Same string as getTitle, so callers asking for a description get the title again.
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
                // Always renders in the Messages default locale, not the caller's. getMessage and
                // toString therefore produce one language whatever the request locale.
                return getTitle(Messages.getDefaultLocale());
        }
      
        /**
         *  Returns the class name and detailed message string of this exception
         */
        public String toString()
        {
                // The class literal names the superclass, so output shows the parent type rather
                // than this Nls subclass. For example: "...InvalidSelectionMappingException: "
                // followed by the default-locale title.
                return InvalidSelectionMappingException.class.getName()+": "+getMessage();
        }
        
        /**
         *  Prints this throwable and its backtrace to the standard error stream.
         */
        public void printStackTrace()
        {
            // All three printStackTrace overloads hand this exception to the Messages helper
            // instead of the Throwable defaults.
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
    // getTitle supplies two arguments for this code; if the code changes, the argument array must
    // still fit its placeholders.
    return StateHandlingMessages.FWST_ACCESSORS_INVALID_LABEL_SELECTION_2;
  }

}
