package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionException;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception thrown when a selection node ID is invalid for the solo accessor.
 */

public class NlsInvalidSelectionException extends InvalidSelectionException {
  
  /**
   * Construct a new NlsInvalidSelectionException.
   *
   * @param accessor the SoloAccessor that was in operation when the exception was thrown.
   * @param id the invalid node ID.
   */
  public NlsInvalidSelectionException( SoloAccessor accessor, final String id )
  {
    super( accessor, id );
  }
  

  /**
   * @see #NlsInvalidSelectionException(SoloAccessor, String)
   */
  public NlsInvalidSelectionException( SoloAccessor accessor, final String id, Exception cause )
  {
    super( accessor, id, cause );
  }

    /**
     * Returns the title of this exception in the given locale
     */
    public String getTitle(Locale locale) {
        // The arguments go in the order id, accessor, so the first placeholder of the message text
        // receives the node ID and the second the accessor. Swapping them changes the rendered
        // text in every locale.
        return Messages.getTitle(getMessageCode(),new Object[] { id, accessor },locale);
    }        

    /**
     * Returns the detail message of this exception in the given locale
     */        
    public String getDescription(Locale locale) {
        // Title and description are the same localized string; there is no separate detail text.
        return getTitle(locale);
    }

    /**
     * Returns the locales of this exception that are supported in this server.
     */
    public ListModel getLocales() {
        return Messages.getLocales();
    }
  
    /**
     *  Returns the class name and detailed message string of this exception
     */
    public String toString()
    {
        // No space follows the colon. The text after it comes from the inherited getMessage,
        // because this class does not override getMessage.
        return "com.ibm.portal.state.accessors.exceptions.InvalidSelectionException:"+getMessage();
    }
    
    /**
     *  Prints this throwable and its backtrace to the standard error stream.
     */
    public void printStackTrace()
    {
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
    // This class is not final, so a subclass that overrides this method also changes what getTitle
    // renders. NlsInvalidSelectionNodeIdException uses the same code.
    return StateHandlingMessages.FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2;
  }

}
