package com.ibm.wps.state.nls.accessors.url;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.accessors.url.StrategyNotInRequestException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Not final, unlike its sibling exceptions. getTitle reads getMessageCode(), so a subclass that
 * overrides it changes which message is used.
 */
public class NlsStrategyNotInRequestException extends StrategyNotInRequestException
{

  /**
   * Constructor for an NlsStrategyNotInRequestException.
   *
   */
  public NlsStrategyNotInRequestException(HttpServletRequest request)
  {
    
    super(request);
  }

  public MessageCode getMessageCode()
  {
  	return null;
  }
  /**
   * Get a textual description of the exception in a specific locale.
   * @param  locale Wanted Locale.
   */
  public String getTitle(Locale locale)
  {
    // The request is the only argument handed to the message.
    return Messages.getTitle(getMessageCode(), new Object[]{request},locale);
  }

  /**
   * Get a description of the exception in the given locale; same as the title.
   */
  public String getDescription(Locale locale)
  {
    return getTitle(locale);
  }
  /**
   * Get a list of locales for which the title and description is available.
   */
  public ListModel getLocales()
  {
    return Messages.getLocales();
  }



	public java.lang.String getMessage()
	{
		// Resolved in the locale Messages reports as its default, so the result does not depend on
		// any caller's locale.
		return getTitle(Messages.getDefaultLocale());
	}

	
	public java.lang.String toString()
	{
		return "com.ibm.wps.state.accessors.url.StrategyNotInRequestException:" + getMessage();
	}

	
	/**
	 * All three overloads hand the trace to Messages instead of Throwable's own printing.
	 */
	public void printStackTrace()
	{
		Messages.printStackTrace(this);
	}

	
	public void printStackTrace(PrintWriter writer)
	{
		Messages.printStackTrace(this, writer);
	}
	
	public void printStackTrace(PrintStream stream)
	{
		Messages.printStackTrace(this, stream);
	}
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
																						+ "5724-E76, 5655-R17, and 5655-M44, " 
																						+ "(C) Copyright IBM Corp. 2001, 2008 - " 
																						+ "All Rights reserved. "
																						+ "US Government Users Restricted Rights - "
																						+ "Use, duplication or disclosure restricted by "
																						+ "GSA ADP Schedule Contract with IBM Corp.";
}
