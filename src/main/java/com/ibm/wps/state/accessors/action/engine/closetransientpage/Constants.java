package com.ibm.wps.state.accessors.action.engine.closetransientpage;

/**
 * Standard constants for the CloseTransientPage engine action.
 */
public interface Constants extends com.ibm.wps.state.accessors.action.engine.Constants
{
	/**
	 * The string used to identify the page id in the xml representation.
	 */
	public static final String PAGE_ID = "page";

	/**
	 * The string used to identify the extension point id in the xml representation.
	 */
	public static final String EXTENSION_POINT_ID = "extension-point";
}
