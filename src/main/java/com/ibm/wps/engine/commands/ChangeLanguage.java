/*
 * Switches the locale kept in the current request's portal state to the locale named by the
 * command's request parameter. The RunData overload unwraps the request and response and hands
 * them to the servlet overload. That overload parses the parameter and gets a locale accessor
 * controller bound to the current state controller. It then sets the locale and releases the
 * controller, turning any StateException into a CommandException.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.LocaleUtils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ChangeLanguage extends Command {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * @see Command#execute(RunData)
	 */
	public void execute(RunData aRunData) throws WpsException {
		this.execute(aRunData.getRequest(), aRunData.getResponse());
	}

	public void execute(HttpServletRequest aRequest, HttpServletResponse aResponse)
	throws WpsException {

		try {
			// Only the first value of the command parameter is used; if the parameter is absent,
			// locale stays null and null is passed to setLocale.
			String[] localeAsString = (String[]) getParameters(aRequest).get(Tracker.PARAMETER_HTTP_COMMAND);
			Locale   locale = null;
			if (localeAsString != null) locale = LocaleUtils.parseLocale(localeAsString[0]);

			StateManager mgr    = StateHelper.getStateManager();
			LocaleAccessorFactory fac = mgr.getAccessorFactory(
				LocaleAccessorFactory.class);
			StateHolderController ctrl = StateHelper.getCurrentStateController(aRequest);
			LocaleAccessorController acc = fac.getLocaleAccessorController(ctrl);
			try {
				acc.setLocale(locale);
			} finally {
				// The controller is disposed in finally so it is released even when setLocale
				// throws.
				acc.dispose();
			}
		} catch (StateException e) {
			throw new CommandException(CommandMessages.EXCEPTION_0, e);
		}
	}
}
