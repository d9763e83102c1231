/*
 * Gives the invalid-string-representation exception localized text. Both constructors forward to
 * the superclass, and the longer one also keeps a cause. getTitle formats a fixed message code
 * with the string name and the object type. Description, message and toString all reuse that
 * title, the last two in the default locale. Stack printing and the locale list are delegated to
 * the shared Messages helper.
 */
package com.ibm.wps.state.nls.accessors.mappers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsInvalidStringRepresentationException extends InvalidStringRepresentationException {

	public NlsInvalidStringRepresentationException(String name, Class objType, Exception cause) {
		super(name, objType, cause);
	}
	public NlsInvalidStringRepresentationException(
			String name, Class objType) {
		super(name, objType);
	}

	public String getTitle(Locale locale)
	{
		return Messages.getTitle(getMessageCode(), new Object[] { name, objType }, locale);
	}

	public String getDescription(Locale locale)
	{
		return getTitle( locale );
	}

	public ListModel getLocales()
	{
		return Messages.getLocales();
	}

	public String getMessage()
	{
		return getTitle(Messages.getDefaultLocale());
	}
	public String toString() {
		// The prefix is a fixed base-class name written as a literal with no space after the
		// colon, so renaming that class does not update this text.
		return "com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException:" + getMessage(); //$NON-NLS-1$
	}

	public void printStackTrace() {
		Messages.printStackTrace(this);
	}

	public void printStackTrace(PrintWriter writer){
		Messages.printStackTrace(this, writer);
	}

	public void printStackTrace(PrintStream stream){
		Messages.printStackTrace(this, stream);
	}

	public MessageCode getMessageCode() {
		return StateHandlingMessages.FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2;
	}

}
