package com.ibm.wps.engine.tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * The navigation url tag extra info does just that, returns an extra piece of
 * information for the navigation url tag.
 * 
 */

public class NavigationUrlTagTEI extends TagExtraInfo {

	@SuppressWarnings("unused")
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Empty array returned if no variable is to be defined in the PageContext
	 */
	private static VariableInfo[] EMPTY = new VariableInfo[0];

	/**
	 * Constructor.
	 */
	public NavigationUrlTagTEI() {
	}

	/**
	 * Returns info about a variable that this tag case use.
	 * 
	 * @param data The TagData that reassembles all attributes for the
	 *            NavigationUrlTag.
	 * @return Array containing the VariableInfo for this tag. Empty array if no
	 *         variable was defined.
	 */
	public VariableInfo[] getVariableInfo(TagData data)
	{
		// Declares the page variable only when the var attribute is present, matching the tag
		// binding itself, a DisposableURL, under that name.
		String variablename = data.getAttributeString("var");

		if (variablename != null)
		{
			VariableInfo[] info = new VariableInfo[1];

			// AT_BEGIN makes the variable visible from the start tag on, so the tag body can write
			// the URL.
			info[0] = new VariableInfo(variablename,
				"com.ibm.portal.state.DisposableURL", true,
				VariableInfo.AT_BEGIN);

			return info;
		}

		// The shared empty array is returned when no var attribute is given.
		return EMPTY;
	}
}
