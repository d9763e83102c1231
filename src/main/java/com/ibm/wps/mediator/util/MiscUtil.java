package com.ibm.wps.mediator.util;

/**
 * Small helpers the back-end mediators share.
 */
public class MiscUtil
{
	/**
	 * Turns a back-end name (a component interface, a field, a prompt table) into an EMF name:
	 * every space becomes an underscore.
	 */
	public static String replaceSpacesWithUnderscores(String name)
	{
		return name.replace(' ', '_');
	}
}
