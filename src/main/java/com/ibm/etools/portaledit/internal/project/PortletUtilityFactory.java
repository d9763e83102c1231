/*
 * Chooses a PortletUtility from the portlet type reported by the project's portlet nature: JSR168
 * or WP4. Each utility is created on first request and then shared by all projects of that type.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;

import org.eclipse.core.resources.IProject;

public class PortletUtilityFactory {

	private static PortletUtility legacyUtility = null;
	private static PortletUtility jsr168Utility = null;
	
	public static PortletUtility getPortletUtility(IProject project) {
		IPortletProjectNature nature = PortletProjectNatureRuntime.getNature(project);
		if(nature == null) {
			return null;
		}
		if("JSR168".equals(nature.getPortletType())) {
			if(jsr168Utility == null) {
				jsr168Utility = new JSR168PortletUtility();
			}
			return jsr168Utility;
		} else if("WP4".equals(nature.getPortletType())) {
			if(legacyUtility == null) {
				legacyUtility = new WpsPortletUtility();
			}
			return legacyUtility;
		}
		
		// Projects without the nature, or with any other portlet type, get null, and callers treat
		// that as no data.
		return null;
	}

	
}
