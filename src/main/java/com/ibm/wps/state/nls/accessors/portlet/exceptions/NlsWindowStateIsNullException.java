/*
 * Gives the window-state-is-null exception localized text. getTitle formats a fixed message code
 * with an empty argument array, so only the locale changes the result. getDescription, getMessage
 * and toString reuse that title, the latter two in the default locale. Stack printing and the
 * locale list are handed to the shared Messages helper.
 */
package com.ibm.wps.state.nls.accessors.portlet.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.portlet.exceptions.WindowStateIsNullException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsWindowStateIsNullException extends WindowStateIsNullException
{

	public NlsWindowStateIsNullException()
	{
		super();
	}

	public String getTitle(Locale locale)
	{
		return Messages.getTitle( getMessageCode(), new Object[0], locale );
	}


	public String getDescription( Locale locale )
	{
		return getTitle( locale );
	}


	public ListModel getLocales()
	{
		return Messages.getLocales();
	}


	public String getMessage()
	{
		return getTitle( Messages.getDefaultLocale() );
	}

	public String toString()
	{
		// Reports the base exception name through a literal prefix rather than this class's name,
		// followed by the default-locale title.
		return "com.ibm.wps.state.accessors.portlet.exceptions.WindowStateIsNullException:" + getMessage(); //$NON-NLS-1$
	}
	public void printStackTrace()
	{
		Messages.printStackTrace(this);
	}
	public void printStackTrace(PrintWriter writer)
	{
		Messages.printStackTrace(this,writer);
	}
	public void printStackTrace(PrintStream stream)
	{
		Messages.printStackTrace(this,stream);
	}
	public MessageCode getMessageCode()
	{
		return StateHandlingMessages.FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0;
	}
}
