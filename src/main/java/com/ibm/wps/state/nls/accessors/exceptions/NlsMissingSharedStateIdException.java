package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception thrown when a shared state ID is missing.
 */
public final class NlsMissingSharedStateIdException extends MissingSharedStateIdException
{
    
        /**
         * Returns the title of this exception in the given locale
         */
        public String getTitle(Locale locale) {
            // Only the implicit no-argument constructor exists, so there is nothing to substitute.
            // The empty array renders the text with no placeholders filled.
            return Messages.getTitle(getMessageCode(),new Object[] { },locale);
        }        

        /**
         * Returns the detail message of this exception in the given locale
         */        
        public String getDescription(Locale locale) {
            // The description is the same string as the title.
            return getTitle(locale);
        }

        /**
         * Returns the locales of this exception that are supported in this server.
         */
        public ListModel getLocales() {
            return Messages.getLocales();
        }
      
      
      /**
       *  Returns the detail message string of this throwable
       */
      public String getMessage()
      {
            // Rendered in the Messages default locale, independent of any request.
            return getTitle(Messages.getDefaultLocale());
      }
      
      /**
       *  Returns the short description of the this throwable
       */
      public String toString()
      {
        // Prints the MissingSharedStateIdException class name.
        return MissingSharedStateIdException.class.getName()+": "+getMessage();
      }
    
      /**
         *  Prints this throwable and its backtrace to the standard error stream.
         */
        public void printStackTrace()
        {
            // Printing is delegated to Messages for all three overloads.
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
        public MessageCode getMessageCode() {
            return StateHandlingMessages.FWST_MISSING_SHARED_STATE_ID_0;
        }

    
    
    
}
