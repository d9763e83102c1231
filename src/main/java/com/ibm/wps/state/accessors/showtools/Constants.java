/*
 * Names and locates the show-tools element within navigational state, absolutely and relatively.
 */
package com.ibm.wps.state.accessors.showtools;

public interface Constants extends com.ibm.wps.state.accessors.Constants
{

	String SHOW_TOOLS_NAME = "show-tools";

	String SHOW_TOOLS_URI = "";

	String SHOW_TOOLS_SELECTOR = "/root/state[@type='navigational']/show-tools";

	/**
	 * Resolves from the navigational state node, unlike the root-anchored selector above.
	 */
	String RELATIVE_SHOW_TOOLS_SELECTOR = "show-tools";

}
