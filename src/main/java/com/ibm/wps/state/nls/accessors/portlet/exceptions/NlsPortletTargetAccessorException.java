/*
 * Gives the portlet-target-accessor exception localized text. Both constructors forward the
 * accessor to the superclass, and one also forwards a cause. getTitle formats a fixed message code
 * with that accessor as its only argument. getDescription, getMessage and toString reuse the
 * title, the latter two in the default locale. Stack printing and the locale list go through the
 * shared Messages helper.
 */
package com.ibm.wps.state.nls.accessors.portlet.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.exceptions.PortletTargetAccessorException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsPortletTargetAccessorException extends PortletTargetAccessorException {

  public NlsPortletTargetAccessorException(PortletTargetAccessor accessor) {
    super(accessor);
    }
    
  public NlsPortletTargetAccessorException(PortletTargetAccessor accessor, Exception e) {
    super(accessor, e);
  }
  
	public String getTitle(Locale locale) {

	  return Messages.getTitle(getMessageCode(), new Object []{accessor}, locale);
	}

	public String getDescription(Locale locale) {
		return getTitle(locale);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	public String getMessage() {
		return getTitle(Messages.getDefaultLocale());
	}

	public String toString() {
		// The prefix comes from the base class object, so it follows renames of that class. No
		// space follows the colon.
		return PortletTargetAccessorException.class.getName() + ":" + getMessage(); //$NON-NLS-1$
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
		return StateHandlingMessages.FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1;
	}
}
