/*
 * A per-portlet-type strategy that lists a project's portlets and looks up a portlet's initial
 * page and localized title.
 */
package com.ibm.etools.portaledit.internal.project;

import java.util.Locale;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public interface PortletUtility {

	public Set getPortletInfos(IProject project);

	public String getInitialPage(IProject project, String webAppUID,
			String portletAppUID, String portletName);
	

	public String getTitle(IProject project, String webAppUID,
			String portletAppUID, String portletName, Locale locale);

}
