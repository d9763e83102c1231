package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception thrown when a selection node ID is invalid for the selection accessor.
 */
public final class NlsInvalidSelectionNodeIdException extends InvalidSelectionNodeIdException
{
	
	/**
	 * Construct a new NlsInvalidSelectionNodeIdException.
	 *
	 * @param id the invalid node ID.
	 * @param accessor the SelectionAccessor that was in operation when the exception was thrown.
	 */
	public NlsInvalidSelectionNodeIdException( final String id, SelectionAccessor accessor )
	{
		super( id, accessor );
	}

	/**
	 * @see #NlsInvalidSelectionNodeIdException(String, SelectionAccessor)
	 */
	public NlsInvalidSelectionNodeIdException( final String id, SelectionAccessor accessor, Exception cause )
	{
		super( id, accessor, cause );
	}

    /**
     * Returns the title of this exception in the given locale
     */
    public String getTitle(Locale locale) {
        // The order is id, then accessor. The first placeholder gets the node ID string.
        return Messages.getTitle(getMessageCode(),new Object[] { id, accessor },locale);
    }        

    /**
     * Returns the detail message of this exception in the given locale
     */        
    public String getDescription(Locale locale) {
        // There is no separate detail text; the description repeats the title.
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
        // Uses the Messages default locale, so exception text in logs does not follow the request
        // locale.
        return getTitle(Messages.getDefaultLocale());
    }
  
	/**
	 *  Returns the class name and detailed message string of this exception
	 */
	public String toString()
	{
        // The prefix is a string literal, so it does not follow a rename of the superclass. No
        // space follows the colon.
        return "com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException:"+getMessage();
	}
    
    /**
     *  Prints this throwable and its backtrace to the standard error stream.
     */
    public void printStackTrace()
    {
        // Printing goes through Messages for every overload, keeping the output consistent with
        // the localized message.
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
    // Same message code as NlsInvalidSelectionException. For the same id and accessor, both render
    // identical text.
    return StateHandlingMessages.FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2;
	}

}
