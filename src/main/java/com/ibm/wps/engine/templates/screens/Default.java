/*
 * Renders a screen by reading the screen template name from the request's portal state. That name
 * is resolved to a concrete resource for the client profile, context and locale, and the request
 * is included through the Dispatcher. render is final; subclasses hook in through doPreRender and
 * doPostRender. doPreRender runs before any state is read, and doPostRender runs last, even when
 * an earlier step throws.
 */
package com.ibm.wps.engine.templates.screens;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessor;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.dispatcher.Dispatcher;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.state.utils.StateHelper;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;

/**
 * Default screen template. Looks up the screen template held in the request
 * state and includes it. Subclasses may hook in before and after rendering.
 */
public class Default extends ScreenTemplate {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Logger for debugging. */
	private static final Logger cLogger = LogManager.getLogManager().getLogger(Default.class);

	/**
	 * Looks up the screen template held in the request state and includes it.
	 * 
	 * @param data
	 *            the stateful RunData
	 * @exception Exception
	 *                exception
	 */
	@Override
	@Deprecated
	protected final void render(RunData data) throws Exception {
		// Read once so that the entry and exit traces follow the same decision.
		boolean logging = cLogger.isLogging(112);
		if (logging) {
			cLogger.entry(112, "render", data);
		}
		try {
			// Called inside the outer try so that doPostRender still runs if this hook throws.
			doPreRender(data);

			StateManager stateManager = StateHelper.getStateManager();
			StateAccessorFactory stateAccFactory = stateManager
					.getAccessorFactory(StateAccessorFactory.class);
			StateAccessor stateAccessor = stateAccFactory.getStateAccessor();
			// This nested try disposes the state accessor even when the screen template lookup or
			// the include fails.
			try {
			StateHolder stateHolder = stateAccessor.getStateHolder(data.getRequest());

			// render the screen template
			ScreenTemplateAccessorFactory screenAccFactory = stateManager
					.getAccessorFactory(ScreenTemplateAccessorFactory.class);

			ScreenTemplateAccessor stAccessor = screenAccFactory.getScreenTemplateAccessor(stateHolder);
			try {
			// When no screen template is set, nothing is included, but both accessors are still
			// disposed and doPostRender still runs.
			String screenTemplate = stAccessor.getScreenTemplate();
			if (screenTemplate != null) {
				// The profile is built from the request so that Finder can choose a variant of the
				// template for the client.
				Profile clientProfile = ProfileFactory.getInstance().newProfile(data.getRequest());

				String template = Finder.findScreenTemplate(data.getContext(), clientProfile, data.getLocale(),
						screenTemplate);
				if (logging) {
					cLogger.text(112, "render", "Passing request on to " + template);
				}
				Dispatcher.include(data, template);
			}

			} finally {
				// The screen template accessor is disposed before the state accessor, the reverse
				// of the order in which they were acquired.
				stAccessor.dispose();
			}
			} finally {
				stateAccessor.dispose();
			}
		} finally {
			// If this hook throws, its exception replaces any exception raised inside the try.
			doPostRender(data);
		}
		// This line sits after the finally block, so the exit is traced only when rendering
		// completes without an exception.
		if (logging) {
			cLogger.exit(112, "render");
		}
	}

	@Deprecated
	protected void doPreRender(RunData data) throws Exception {
	}

	@Deprecated
	protected void doPostRender(RunData data) throws Exception {
	}
}
