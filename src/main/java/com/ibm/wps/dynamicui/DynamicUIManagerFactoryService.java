package com.ibm.wps.dynamicui;

import com.ibm.wps.dynamicui.strategies.StrategyFactory;
import com.ibm.wps.services.Service;

public abstract class DynamicUIManagerFactoryService extends Service {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/**
	 * Gets the Strategy Factory used to build strategies.
	 * 
	 * @return the Strategy Factory used for strategy lookups
	 */
	public abstract StrategyFactory getStrategyFactory();

    /**
     * Implementations return the internal manager that InternalDynamicUIManagerAccess hands out to
     * every one of its static callers.
     */
    public abstract InternalDynamicUIManager getDynamicUIManager();
}
