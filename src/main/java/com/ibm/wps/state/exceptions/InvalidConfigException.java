/*
 * Abstract base for state manager errors about a configuration property, carrying the property's
 * name and a StateManagerContext, both exposed through getters.
 */
package com.ibm.wps.state.exceptions;

import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateManagerContext;

public abstract class InvalidConfigException
	extends StateManagerException
{
	private static final Logger LOGGER =
			LogManager.getLogManager().getLogger(InvalidConfigException.class);

	protected final String property;
	protected final StateManagerContext ctx;

	/**
	 * Neither argument is checked, so null is stored and returned as given.
	 */
	public InvalidConfigException(String property, StateManagerContext ctx)
	{
		this.ctx = ctx;
		this.property = property;
	}

	public StateManagerContext getCtx() {
		return ctx;
	}

	public String getProperty() {
		return property;
	}

}
