/*
 * Gives the cannot-set-target exception localized text. Two constructors forward the object ID and
 * the target accessor controller to the superclass, and one also forwards a cause. getTitle
 * formats a fixed message code with the superclass fields iAccessor and iPortletWindowID.
 * Description, message and toString all reuse that title, the latter two in the default locale.
 * Stack printing and the locale list go through the shared Messages helper.
 */
package com.ibm.wps.state.nls.accessors.portlet.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.exceptions.CannotSetTargetException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsCannotSetTargetException extends CannotSetTargetException {

  public NlsCannotSetTargetException(ObjectID objectID, PortletTargetAccessorController portletTargetAccessor) {
    super(objectID, portletTargetAccessor);
  }

  public NlsCannotSetTargetException(ObjectID objectID, PortletTargetAccessorController portletTargetAccessor, Exception e) {
    super(objectID, portletTargetAccessor, e);
  }
  
	public String getTitle(Locale locale) {

	  // The accessor comes first and the window ID second, so the message resource must use its
	  // placeholders in that order.
	  return Messages.getTitle(getMessageCode(), new Object []{iAccessor, iPortletWindowID}, locale);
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
		return "com.ibm.wps.state.accessors.portlet.exceptions.PortletTargetAccessorException:" + getMessage(); //$NON-NLS-1$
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
