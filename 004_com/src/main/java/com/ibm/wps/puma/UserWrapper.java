/*
 * Wraps one User for a form page, so that attribute values always come back as trimmed strings and
 * never as null or an error. Callers set view flags on it: add mode, self-care mode, password
 * changed and the page title. Add mode decides which field gets the initial focus. It also lists
 * the languages the portal supports and gives the locale bound to the current request. Entry and
 * exit tracing happens only when level 110 is enabled.
 */
package com.ibm.wps.puma;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.language.QueryLanguageDescriptorCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class UserWrapper {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(UserWrapper.class);

	User userBean;

	/**
	 * The flags start as false, so a new wrapper behaves as an edit form until setAddAction(true)
	 * is called.
	 */
	private boolean addAction = false;
	private boolean selfcare = false;
    private boolean passwordChanged = false;
    private String pageTitle = "";
	/**
	 * @param user
	 */
	public UserWrapper(User user) {
		// The trace flag is read once, so the entry and exit calls cost nothing when tracing is
		// off.
		boolean _traceOn = logger.isLogging(110);
		if(_traceOn){
			logger.entry(110, "UserWrapper", user);
		}

		this.userBean = user;

		if(_traceOn) {
			logger.exit(110, "UserWrapper");
		}
	}

	/**
	 * Gets a users attribute value, trimmed.
	 * @param name The attribute name
	 * @return The attribute value, or "" if value is null or cannot be read.
	 */
	public String getAttributeNotNull(String name) {
		boolean _traceOn = logger.isLogging(110);

		if (_traceOn) {
			logger.entry(110, "getAttributeNotNull", name);
		}

		try {
	        // Any Throwable from the lookup, not only exceptions, falls through to the
	        // empty-string return below.
	        Object attrib = userBean.get(name);
			if (attrib!=null && attrib.toString() != null) {
				String value = attrib.toString();
				if (_traceOn)
					logger.text(110, "getAttributeNotNull", "Attribute Name= " + name + " Value: " +value);

				if (_traceOn) {
					logger.exit(110, "getAttributeNotNull", value);
				}

				// The trace shows the raw value, but the caller gets it trimmed; for example "
				// jdoe " comes back as "jdoe".
				return value.trim();
			}
			else {
				return "";
			}
		} catch (Throwable t) {
			if (_traceOn) {
				logger.exit(110, "getAttributeNotNull", t);
			}
			// Errors are swallowed, so a failed read looks exactly like a missing attribute: both
			// return "".
			return "";
		}
	}

	/**
	 * @return Returns the addAction.
	 */
	public boolean isAddAction() {
		return addAction;
	}
	/**
	 * @param addAction The addAction to set.
	 */
	public void setAddAction(boolean addAction) {
		this.addAction = addAction;
	}
	/**
	 * @return if this command using in SelfCare environment.
	 */
	public boolean isSelfcare() {
		return selfcare;
	}
	/**
	 * @param selfcare The selfcare to set.
	 */
	public void setSelfcare(boolean selfcare) {
		this.selfcare = selfcare;
	}

	/**
	 * @return Returns the pageTitle.
	 */
	public String getPageTitle() {
		return pageTitle;
	}

	/**
	 * @param pageTitle The pageTitle to set.
	 */
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	/**
	 * @return the passwordChanged
	 */
	public boolean isPasswordChanged() {
		return passwordChanged;
	}
	/**
	 * @param passwordChanged the passwordChanged to set
	 */
	public void setPasswordChanged(boolean passwordChanged) {
		this.passwordChanged = passwordChanged;
	}

	public String getFocusField() {
		if (addAction) {
			// In add mode the focus goes to "wps.uid"; otherwise it goes to "wps.givenName".
			return "wps.uid";
		}
		return "wps.givenName";
	}

	public List getAllLanguagesSupportedByPortal() {
		boolean _traceOn = logger.isLogging(110);
		if(_traceOn){
			logger.entry(110, "getAllLanguagesSupportedByPortal");
		}

		// rv stays null if the command fails, so callers get null instead of an empty list.
		List rv = null;

		QueryLanguageDescriptorCommand langCmd = new QueryLanguageDescriptorCommand();
		try {
			langCmd.execute();
			rv = langCmd.getLanguageDescriptorList();
		} catch (CommandException ex) {
			// The failure is logged at level 112 whether or not tracing is on.
			logger.text(112, "getAllLanguagesSupportedByPortal", "QueryLanguageDescriptorCommand failed!",ex);
		}

		if(_traceOn) {
			logger.exit(110, "getAllLanguagesSupportedByPortal", rv);
		}

		return rv;
	}
	
	public Locale getCurrentLocale(HttpServletRequest request) {
		boolean _traceOn = logger.isLogging(110);
		if(_traceOn){
			logger.entry(110, "getCurrentLocale", request);
		}

		// The locale is taken from the RunData bound to this request, not from the request's own
		// Accept-Language header.
		RunData runData = RunData.from(request);
		Locale locale = runData.getLocale();

		if(_traceOn) {
			logger.exit(110, "getCurrentLocale", locale);
		}

		return locale;
	}
}
