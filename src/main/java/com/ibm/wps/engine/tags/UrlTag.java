/*
 * Rewrites the screen template of the URL state before the superclass tag prepares it for URL
 * generation. prepareState gets a screen template accessor controller for the given state from the
 * state manager service. It overwrites any set template with "Home", disposes the controller, and
 * only then delegates to the superclass.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerService;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * URL tag that replaces a set screen template in the URL state with the
 * "Home" screen template before the state is prepared.
 */
public class UrlTag extends
		com.ibm.wps.engine.tags2.UrlTag {

	private static final long serialVersionUID = 7000L;

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = UrlTag.class.getCanonicalName();

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final Level DEFAULT_LEVEL = Level.FINER;

	public UrlTag() {
		// Passes the shared EngineTagParameter.SINGLETON to the parameter constructor, which hands
		// it unchanged to the superclass.
		this(EngineTagParameter.SINGLETON);
	}

	public UrlTag(
			com.ibm.wps.engine.tags2.UrlTag.Parameters aParameters) {
		super(aParameters);
	}

	protected void prepareState(StateHolderController aUrlState,
			PortalStateManagerService aStateManagerService) throws StateException {

		// Checked once so the entering and exiting trace records of one call stay paired even if
		// the log level changes meanwhile.
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, "prepareState(urlState, manager)",
					new Object[] { aUrlState, aStateManagerService });
		}

		final ScreenTemplateAccessorFactory screenTemplateAccessorFactory = aStateManagerService
				.getAccessorFactory(ScreenTemplateAccessorFactory.class);
		final ScreenTemplateAccessorController screenTemplateAccessorController = screenTemplateAccessorFactory
				.getScreenTemplateAccessorController(aUrlState);

		// A state with no screen template keeps none; only an existing template is overwritten.
		if (screenTemplateAccessorController.getScreenTemplate() != null) {
			// a set screen template is replaced with the fixed "Home" template
			screenTemplateAccessorController.setScreenTemplate("Home");
		}

		// dispose the accessor
		screenTemplateAccessorController.dispose();

		// Runs after dispose, so the superclass works on the state with the template already
		// rewritten.
		super.prepareState(aUrlState, aStateManagerService);

		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, "prepareState(urlState, manager)");
		}

	}

}
