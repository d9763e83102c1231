package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception thrown when a unique name is missing.
 */
public final class NlsMissingUniqueNameException extends MissingUniqueNameException
{
    
        /**
         * Returns the title of this exception in the given locale
         */
        public String getTitle(Locale locale) {
            // No constructor arguments exist, so the message is rendered with an empty argument
            // array.
            return Messages.getTitle(getMessageCode(),new Object[] { },locale);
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
       *  Returns the detailed message string of this throwable
       */
      public String getMessage()
      {
            // Always uses the Messages default locale rather than a request locale.
            return getTitle(Messages.getDefaultLocale());
      }
      
      /**
       *  Returns the short description of the this throwable
       */
      public String toString()
      {
        // The class literal gives the superclass name, e.g. "...MissingUniqueNameException: "
        // followed by the title.
        return MissingUniqueNameException.class.getName()+": "+getMessage();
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
        public MessageCode getMessageCode() {
            // The empty argument array in getTitle matches this code having no placeholders to
            // fill.
            return StateHandlingMessages.FWST_MISSING_UNIQUE_NAME_0;
        }

}
