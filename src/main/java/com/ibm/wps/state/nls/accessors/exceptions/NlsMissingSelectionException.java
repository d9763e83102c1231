package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.MissingSelectionException;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception thrown when the state holds no selection for the selection accessor.
 */
public final class NlsMissingSelectionException extends MissingSelectionException
{
	/**
	 * Both state and accessor go to the superclass, but only the state appears in the rendered
	 * message.
	 */
	public NlsMissingSelectionException( final StateHolder state, final SelectionAccessor accessor )
	{
		super( state, accessor);
	}

    /**
     * Returns the title of this exception in the given locale
     */
    public String getTitle(Locale locale) {
        // The state is read through getState(), not a field. The accessor is never passed to the
        // message.
        return Messages.getTitle(getMessageCode(),new Object[] { getState() },locale);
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
   *  Returns the detail message string of this throwable
   */
  public String getMessage()
  {
        // Uses the Messages default locale, not the caller's.
        return getTitle(Messages.getDefaultLocale());
  }
  
  /**
   *  Returns the short description of the this throwable
   */
  public String toString()
  {
    // The class literal reports the superclass name, followed by ": " and the default-locale
    // title.
    return MissingSelectionException.class.getName()+": "+getMessage();
  }

  /**
     *  Prints this throwable and its backtrace to the standard error stream.
     */
    public void printStackTrace()
    {
        // All printStackTrace overloads route through Messages.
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
        // getTitle supplies exactly one argument, the state, for this code.
        return StateHandlingMessages.FWST_MISSING_SELECTION_0;
    }

}
