/*
 * String constants for solo state accessors, adding to those inherited from the parent accessor
 * constants.
 */
package com.ibm.wps.state.accessors.solo;

public interface Constants extends com.ibm.wps.state.accessors.Constants {

	public static final String SOLO_NAME = "solo";
	public static final String SOLO_URI = "";
	/**
	 * XPath-style path to the solo element under navigational state.
	 */
	public static final String SOLO_SELECTOR = "/root/state[@type='navigational']/solo";
	public static final String RETURN_SELECTION_ATTR_NAME = "return-selection";

}
