package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.SelectionMappingInvalidException;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * 
 * Indicates that a selection that was validated using a selection mapping is not accepted by the accessor.
 */
public final class NlsSelectionMappingInvalidException  extends SelectionMappingInvalidException {
            
    /**
     * Construct a new NlsSelectionMappingInvalidException. 
     *
     * @param id the invalid selection of the accessor.
     * @param accessor the accessor in operation when the exception was thrown.
     */
    public NlsSelectionMappingInvalidException( ObjectID id, SelectionAccessor accessor )
    {
      // The superclass stores the selection. getTitle reads the inherited label field, not this id
      // directly.
      super( id, accessor );
    }
    
  
    /**
     * @see #NlsSelectionMappingInvalidException(ObjectID, SelectionAccessor)
     */
    public NlsSelectionMappingInvalidException( ObjectID id, SelectionAccessor accessor, Exception cause )
    {
      super( id, accessor, cause );
    }

    /**
     * Returns the title of this exception in the given locale
     */
    public String getTitle(Locale locale) {
        // The order is label, then accessor; swapping them changes the text in every locale.
        return Messages.getTitle(getMessageCode(),new Object[] { label, accessor },locale);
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
         *  Returns the detailed message string of this exception
         */
        public String getMessage()
        {
                // Rendered in the Messages default locale, whatever locale the caller uses.
                return getTitle(Messages.getDefaultLocale());
        }
      
        /**
         *  Returns the class name and detailed message string of this exception
         */
        public String toString()
        {
                // The printed prefix is the literal LabelSelectionInvalidException name, not
                // SelectionMappingInvalidException, so log searches must use that name. No space
                // follows the colon.
                return "com.ibm.portal.state.accessors.exceptions.LabelSelectionInvalidException"+":"+getMessage();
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
            // Same delegation as the other overloads, here to a PrintStream.
            Messages.printStackTrace(this,s);
        }

  /**
         * Returns the message code of this exception.
         */
        public MessageCode getMessageCode()
        {
          // Two arguments, label and accessor, are supplied for this code.
          return StateHandlingMessages.FWST_ACCESSORS_LABEL_SELECTION_INVALID_2;
        }

}
