/*
 * Narrows a list of CSS class names to those used by portal themes and skins. A class is kept when
 * it starts with any prefix in include_list, so wpsToolBarItem passes through the wpsToolBar
 * entry. Matches keep their input order, and null rather than an empty array is returned when
 * nothing matches.
 */
package com.ibm.etools.portaledit.internal.css;

import java.util.ArrayList;
import java.util.List;

public class PortalStyleFilter {
	
	private static final String[] include_list = {
		"wpsLink",	//$NON-NLS-1$
		"wpsToolBar",	//$NON-NLS-1$
		"wpsToolbar",	//$NON-NLS-1$
		"wpsPlaceBar",	//$NON-NLS-1$
		"wpsSelectedPlace",	//$NON-NLS-1$
		"wpsUnSelectedPlace",	//$NON-NLS-1$
		"wpsPageBar",	//$NON-NLS-1$
		"wpsSelectedPage",	//$NON-NLS-1$
		"wpsUnSelectedPage",	//$NON-NLS-1$
		"wpsNav",	//$NON-NLS-1$
		"wpsPortletTitle",	//$NON-NLS-1$
		"help",	//$NON-NLS-1$
	};
	
    public String[] filterStyleClasses(String nodeName, String[] classes) {


		List out = new ArrayList();
    	for (int i = 0; i < classes.length; i++) {
    		String c = classes[i];
    		for (int j = 0; j < include_list.length; j++) {
    			if (c.startsWith(include_list[j])) {
    				out.add(c);
    				break;
    			}
    		}
    	}
    	if (out.isEmpty()) return null;
    	String[] result = new String[out.size()];
    	System.arraycopy(out.toArray(), 0, result, 0, result.length);
    	return result;
    }

}
