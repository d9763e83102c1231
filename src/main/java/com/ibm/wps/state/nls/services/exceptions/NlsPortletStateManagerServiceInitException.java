package com.ibm.wps.state.nls.services.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.services.exceptions.PortletStateManagerServiceInitException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.prefs.Preferences;

/** Exception that arises if the PortletStateManagerService cannot be initalized. */
public class NlsPortletStateManagerServiceInitException extends PortletStateManagerServiceInitException {

    /** Constructs a new <code>NlsPortletStateManagerServiceInitException</code>
     * based on the given data.
     *
     * @param prefs   The preference set the could not be used for state management.
     * @param service The service that is being initilaized.
     * @param cause   The underlying cause of this exception.
     */
    public NlsPortletStateManagerServiceInitException(Preferences prefs, PortletStateManagerService service, Exception cause) {
        // The preferences, service and cause are kept by the superclass. Only the preferences
        // reach the localized text.
        super(prefs, service, cause);
    }

    /** Gets a title of this message in the given locale.
     *
     * @param locale  The locale of the title.
     * @return        The title.
     */
    public String getTitle(Locale locale) {
        // The Preferences object itself is the single argument, not a string taken from it. A null
        // prefs is passed as null.
        return Messages.getTitle(getMessageCode(), new Object[]{getPreferences()}, locale);
    }

    /** Gets a description of this message in the given locale.
     *
     * @param locale  The locale of the description.
     * @return        The description.
     */
    public String getDescription(Locale locale) {
        // The description has no text of its own; a caller showing both sees the title twice.
        return getTitle(locale);
    }

    /** Gets a list of the locales of this message.
     *
     * @return  The locales of this message.
     */
    public ListModel getLocales() {
        return Messages.getLocales();
    }

    /** Gets a message of this exception in the default locale.
     *
     * @return  The default message.
     */
    public String getMessage() {
        // Throwable callers, including code that logs getMessage, get the title in the Messages
        // default locale.
        return getTitle(Messages.getDefaultLocale());
    }

    /** @see java.lang.Object#toString() */
    public String toString() {
        // Reports the base class name, e.g.
        // "com.ibm.wps.state.services.exceptions.PortletStateManagerServiceInitException: " plus
        // the message, so the Nls subclass does not show.
        return PortletStateManagerServiceInitException.class.getName() + ": " + getMessage();
    }

    /** Prints a stack trace on this exception/error. */
    public void printStackTrace() {
        // All three printStackTrace overloads go through Messages, so none uses Throwable's
        // printing directly.
        Messages.printStackTrace(this);
    }

    /** Prints a stack trace on this exception/error onto the given writer.
     *
     * @param out The writer to print the stack trace.
     */
    public void printStackTrace(PrintWriter out) {
        Messages.printStackTrace(this, out);
    }

    /** Prints a stack trace on this exception/error onto the given stream.
     *
     * @param out The stream to print the stack trace.
     */
    public void printStackTrace(PrintStream out) {
        Messages.printStackTrace(this, out);
    }

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
	//Get message code
	public MessageCode getMessageCode() {
		// Any replacement code must expect exactly the one preferences argument passed in
		// getTitle.
		return StateHandlingMessages.FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1;
	}
}
