package com.ibm.wps.state.accessors.action.engine.deleteportlet;

/**
 * Standard constants for DeletePortlet engine action.
 */
public interface Constants extends com.ibm.wps.state.accessors.action.engine.Constants
{
	/**
	 * The string used to identify the layout model id in the xml representation.
	 */
	public static final String LAYOUT_MODEL_ID = "layout-model";

	/**
	 * The string used to identify the portlet id in the xml representation.
	 */
	public static final String PORTLET_ID = "portlet";
}
