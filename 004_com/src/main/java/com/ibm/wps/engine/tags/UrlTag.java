package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Creates a URL and writes it into the markup at the end of the tag.
 */
public class UrlTag extends TagSupport {
	/** Copyright notice */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Software Inc., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Software Inc. 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Software Inc.";

	/** The logger for this class */
	private static final Logger logger = LogManager.getLogManager().getLogger(UrlTag.class);

	////////////////////////////////////////////////////////////////////////////
	// Constants
	////////////////////////////////////////////////////////////////////////////
	
	/** Home constant for "current" home */
	private static final int HOME_CURRENT   		= 0;
	/** Home constant for "public" home */
	private static final int HOME_PUBLIC  		= 1;
	/** Home constant for "protected" home */
	private static final int HOME_PROTECTED 		= 2;

	////////////////////////////////////////////////////////////////////////////
	// Member Variables
	////////////////////////////////////////////////////////////////////////////

	/** The URL that is being created */
	private DynamicURL iURL;

	/** The home setting for this URL */
	private int iHome;
	/** The SSL setting for this URL */
	private Boolean iSSL;
	/** The theme setting for this URL */
	private String iTheme;
	/** The screen setting for this URL */
	private String iScreen;

	/** The command setting for this URL */
	private String iCommand;

	/** The parameter for the command setting for this URL */
	private String iCommandParam;

	/** The alias setting for this URL */
	private String iAlias;

	/**
	 * Default true; a request id is added only when a command is set and no command parameter is
	 * given.
	 */
	private boolean iRequestID = true;

	////////////////////////////////////////////////////////////////////////////

	public UrlTag() {
		super();
	}

	////////////////////////////////////////////////////////////////////////////
	// Tag Functionality
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates the URL within the doStartTag() method, so content within
	 * the tag can set parameters of this URL.
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// The body is included so nested UrlParamTag instances can add to iURL, which must already
		// exist.
		int result = EVAL_BODY_INCLUDE;
		try {
			RunData runData = RunData.from(pageContext.getRequest());

			// iHome is always one of the three constants, because setHome and the reset assign no
			// other value. The second argument is null for the current home, FALSE for public and
			// TRUE for protected.
			switch (iHome) {
				case HOME_CURRENT : {
					iURL = new DynamicURL(runData, null, iSSL);
					break;
				}
				case HOME_PUBLIC : {
					iURL = new DynamicURL(runData, Boolean.FALSE, iSSL);
					break;
				}
				case HOME_PROTECTED : {
					iURL = new DynamicURL(runData, Boolean.TRUE, iSSL);
					break;
				}
			}
			// Path data is added in a fixed order: screen, theme, command, command parameter,
			// alias.
			if (null != iScreen) {
				iURL.addPathData(Tracker.PARAMETER_SCREEN, iScreen);
			}

			if (null != iTheme) {
				iURL.addPathData(Tracker.PARAMETER_THEME, iTheme);
			}

			if (null != iCommand) {
				// The command name is abbreviated by the Loader before it goes into the URL.
				iURL.addPathData(Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand(iCommand));
			}

			if (null != iCommandParam) {
				iURL.addPathData(Tracker.PARAMETER_HTTP_COMMAND, iCommandParam);
			}

			if (null != iAlias) {
				iURL.addPathData(Tracker.PARAMETER_ALIAS, iAlias);
			}

			// State is appended after the explicit path data set by this tag's attributes.
			Tracker.appendState(runData, iURL);
			
			if (iCommandParam == null) {
				if (iCommand != null && iRequestID) {
					Tracker.appendRequestID(runData, iURL);
				}
			}
		} catch (Throwable t) {
			// On failure the body is skipped and a partly built iURL is discarded, so doEndTag
			// prints nothing.
			logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
			iURL = null;
			result = SKIP_BODY;
		}
		return result;
	}

	/**
	 * Processes the end of the tag, so the URL is printed int the HTTP stream.
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 * @exception javax.servlet.jsp.JspException Tag processing error
	 */
	public int doEndTag() throws JspException {
		try {
			if (iURL != null) {
				// Printed at the end, so parameters added by the body are included.
				pageContext.getOut().print(iURL.toString());
			}
		} catch (IOException exc) {
			if (logger.isLogging(112)) {
				logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
			}
			throw new JspException(exc);
		} catch (Throwable t) {
			logger.message(100, "doEndTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
		}

		// Reset all custom attributes
		resetCustomAttributes();

		return EVAL_PAGE;
	}

	/**
	 * Called after printing so a pooled handler starts its next use with defaults; clearing iURL
	 * means addPathData and addQueryData are valid only between start and end.
	 */
	public void resetCustomAttributes() {
		iURL = null;
		iHome = HOME_CURRENT;
		iSSL = null;
		iTheme = null;
		iScreen = null;
		iCommand = null;
		iCommandParam = null;
		iAlias = null;
		iRequestID = true;
	}

	////////////////////////////////////////////////////////////////////////////
	// Attribute setters
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Allows the alias parameter to be specified.
	 * @param aAlias The alias parameter to be added to the URL.
	 */
	public void setAlias(String aAlias) {
		iAlias = aAlias;
	}

	/**
	 * Allows the type of home URL to be set.
	 * The type can be one of "public" or "protected".
	 * @param aHome The type of home page to be used, either "public" or "protected".
	 */
	public void setHome(String aHome) {
		// Matching ignores case. Any other value is logged and iHome keeps its previous value, and
		// a null argument throws. "current" is reached only through the reset.
		if (aHome.equalsIgnoreCase("public")) {
			iHome = HOME_PUBLIC;
		} else if (aHome.equalsIgnoreCase("protected")) {
			iHome = HOME_PROTECTED;
		} else {
			logger.message(100, "setHome", EngineMessages.ERROR_UNKNOWN_PARAMETER, new Object[] {aHome, "home" });
		}
	}

	/**
	 * Allows the theme to be set for the URL.
	 * @param aTheme The theme to be used when accessing this URL.
	 */
	public void setTheme(String aTheme) {
		iTheme = aTheme;
	}

	/**
	 * Allows the screen to be set for the URL.
	 * @param aScreen The screen to be used when accessing this URL.
	 */
	public void setScreen(String aScreen) {
		iScreen = aScreen;
	}

	/**
	 * Allows the command to be set.
	 * "LoginUser" and "LogoutUser" are mapped to the login and logout
	 * commands of the tracker.
	 * @param aCommand The command.
	 */
	public void setCommand(String aCommand) {
		// Case-insensitive aliases for the tracker's login and logout commands; other names are
		// stored unchanged. A null argument throws.
		if (aCommand.equalsIgnoreCase("LoginUser")) {
			aCommand = Tracker.COMMAND_LOGIN;
		} else if (aCommand.equalsIgnoreCase("LogoutUser")) {
			aCommand = Tracker.COMMAND_LOGOUT;
		}
		iCommand = aCommand;
	}

	/**
	 * Allows the parameter for the command to be set.
	 * @param aCommandParam The parameter for a command.
	 */
	public void setCommandParam(String aCommandParam) {
		iCommandParam = aCommandParam;
	}

	/**
	 * Allows the SSL setting for the URL to be set.
	 * @param aSSL Specifies whether the security protocol SSL should be used when accessing this URL.
	 */
	public void setSsl(String aSSL) {
		// A null iSSL means unspecified and is passed to DynamicURL as null.
		iSSL = StringUtils.booleanOf(aSSL);
	}

	/**
	 * Allows the setting for the request id to be set.
	 * @param aRequestID Specifies whether the request id should be added to the URL.
	 */
	public void setReqid(String aRequestID) {
		iRequestID = StringUtils.booleanOf(aRequestID);
	}

	////////////////////////////////////////////////////////////////////////////
	// Methods called by URL parameter tags
	////////////////////////////////////////////////////////////////////////////

	boolean hasCommand() {
		// Decides whether a nested parameter becomes path data (command set) or query data.
		return (null != iCommand);
	}

	/**
	 * URL parameters (repetitive and unique) can use this method to
	 * set the desired parameters.
	 * @param aName The name of the parameter to be added.
	 * @param aValue The value of the parameter.
	 */
	void addPathData(String aName, String aValue) {
		// iURL is null outside the start and end tags or after failed creation, so calls then
		// throw NullPointerException.
		iURL.addPathData(aName, aValue);
	}

	/**
	 * URL parameters (repetitive and unique) can use this method to
	 * set the desired parameters.
	 * @param aName The name of the parameter to be added.
	 * @param aValue The value of the parameter.
	 */
	void addQueryData(String aName, String aValue) {
		iURL.addQueryData(aName, aValue);
	}
}
