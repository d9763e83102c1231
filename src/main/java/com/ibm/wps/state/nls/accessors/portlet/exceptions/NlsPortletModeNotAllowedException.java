/*
 * Gives the portlet-mode-not-allowed exception localized text. The constructor passes the portlet
 * request and the mode to the superclass, and getTitle formats a fixed message code with both of
 * them. getDescription, getMessage and toString reuse that title, the latter two in the default
 * locale. Stack printing and the locale list go through the shared Messages helper.
 */
package com.ibm.wps.state.nls.accessors.portlet.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.portlet.exceptions.PortletModeNotAllowedException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;

public final class NlsPortletModeNotAllowedException extends PortletModeNotAllowedException
{

	public NlsPortletModeNotAllowedException(PortletRequest request, PortletMode mode)
	{
		super( request, mode );
	}

	public String getTitle(Locale locale)
	{
		// The request object itself, not a value taken from it, is the first argument, so the
		// message shows whatever string form the formatter produces for it. The mode is read back
		// through getMode.
		return Messages.getTitle( getMessageCode(), new Object[]{ request, getMode() }, locale );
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
		return "com.ibm.wps.state.accessors.portlet.exceptions.PortletModeNotAllowedException:" + getMessage(); //$NON-NLS-1$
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
		return StateHandlingMessages.FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2;
	}
}
