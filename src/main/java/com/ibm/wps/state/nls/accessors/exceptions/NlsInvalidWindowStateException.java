package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception thrown when a requested window state is invalid for the portlet accessor.
 */
public final class NlsInvalidWindowStateException extends InvalidWindowStateException
{
	
	/**
	 * Construct a new NlsInvalidWindowStateException.
	 *
	 * @param name the name of the window state that is invalid
	 * @param accessor the PortletAccessor that was in operation when the exception was thrown.
	 */
	public NlsInvalidWindowStateException( String name, PortletAccessor accessor )
	{
		super( name, accessor );
	}

	/**
	 * @see #NlsInvalidWindowStateException(String, PortletAccessor)
	 */
	public NlsInvalidWindowStateException( String name,  PortletAccessor accessor, Exception cause )
	{
		super( name, accessor, cause );
	}

    /**
     * Returns the title of this exception in the given locale
     */
    public String getTitle(Locale locale) {
        // The window state name fills the first placeholder and the accessor the second.
        return Messages.getTitle(getMessageCode(),new Object[] { name, accessor },locale);
    }        

    /**
     * Returns the detail message of this exception in the given locale
     */        
    public String getDescription(Locale locale) {
        // The description is the title; no separate detail text exists.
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
        // Rendered in the Messages default locale regardless of the request, so log text stays in
        // one language.
        return getTitle(Messages.getDefaultLocale());
	}
  
	/**
	 *  Returns the class name and detailed message string of this exception
	 */
	public String toString()
	{
    // Two literals concatenated with no space. For example: "...InvalidWindowStateException:"
    // directly followed by the title.
    return "com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException"+":"+getMessage();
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
	public MessageCode getMessageCode()
	{
    // getTitle passes two arguments, name and accessor, for this code.
    return  StateHandlingMessages.FWST_ACCESSORS_INVALID_WINDOW_STATE_2;
	}

}
