/*
 * Gives the value-is-null exception localized text. getTitle formats a fixed message code with the
 * name passed to the constructor and stored by the superclass. getDescription, getMessage and
 * toString reuse that title, the latter two in the default locale. Stack printing and the locale
 * list are delegated to the shared Messages helper.
 */
package com.ibm.wps.state.nls.accessors.portlet.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.portlet.exceptions.ValueIsNullException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsValueIsNullException extends ValueIsNullException
{

	public NlsValueIsNullException(String name)
	{
		super(name);
	}

	public String getTitle(Locale locale)
	{
		return Messages.getTitle( getMessageCode(), new Object[]{ name }, locale );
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
		// A literal base-class name is used as the prefix, so renaming that class leaves this text
		// unchanged.
		return "com.ibm.wps.state.accessors.portlet.exceptions.ValueIsNullException:" + getMessage(); //$NON-NLS-1$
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
		return StateHandlingMessages.FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1;
	}
}
