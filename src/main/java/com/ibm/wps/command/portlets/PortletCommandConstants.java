package com.ibm.wps.command.portlets;

/**
 * Constants for use in portlet commands
 */
public interface PortletCommandConstants {
	/**
	 * Value 0.
	 */
	public final static int CACHE_EXPIRES_ALWAYS = 0;
	/**
	 * Value -1.
	 */
	public final static int CACHE_EXPIRES_NEVER = -1;
	/**
	 * The preference key for parallel portlet rendering.
	 */
	static final String PARALLEL_PORTLET_RENDERING_KEY = "parallel";
	/**
	 * The preference value for parallel portlet rendering enabled.
	 */
	static final String PARALLEL_PORTLET_RENDERING_ENABLED = "true";
	/**
	 * The preference value for parallel portlet rendering disabled.
	 */
	static final String PARALLEL_PORTLET_RENDERING_DISABLED = "false";
}
