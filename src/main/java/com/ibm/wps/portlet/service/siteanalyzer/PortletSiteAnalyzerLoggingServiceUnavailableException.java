/*
 * Signals that the site analyzer logging service could not start. It stores a message code and its
 * arguments, not fixed text, so the title is formatted in whichever locale a caller asks for.
 */
package com.ibm.wps.portlet.service.siteanalyzer;

import com.ibm.portal.ListModel;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class PortletSiteAnalyzerLoggingServiceUnavailableException extends PortletServiceUnavailableException {

    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Properties for I18N
    private MessageCode msgCode;
    private Object[] args;

    /**
     * Package-private, so only code in this package creates it. The cause is attached after the
     * no-argument super constructor.
     */
    PortletSiteAnalyzerLoggingServiceUnavailableException(
                                                          MessageCode msg,
                                                          Object[] args,
                                                          Throwable cause) {

	super();
	// Throwable allows initCause only once, and only when no cause is set yet.
	this.initCause(cause);
	this.msgCode = msg;
	this.args = args;
    }

    /**
     * Formats on every call, so the same exception can give its title in different locales.
     */
    public String getTitle(Locale p_locale) {

	return msgCode.formatMessage(p_locale, this.args);
    }

    /**
     * No description is provided, so every locale gets null.
     */
    public String getDescription(Locale p_locale) {

	return null;
    }

    public ListModel<Locale> getLocales() {

	return ExceptionUtils.getLocales();
    }

    /**
     * All three printStackTrace variants go through ExceptionUtils rather than Throwable's own
     * printing.
     */
    public void printStackTrace() {

	ExceptionUtils.printStackTrace(this);
    }

    public void printStackTrace(PrintStream ps) {

	ExceptionUtils.printStackTrace(this, ps);
    }

    public void printStackTrace(PrintWriter pw) {

	ExceptionUtils.printStackTrace(this, pw);
    }
}
