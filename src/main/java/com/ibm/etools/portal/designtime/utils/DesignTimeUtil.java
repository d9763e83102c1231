package com.ibm.etools.portal.designtime.utils;

import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;

import org.eclipse.core.resources.IProject;

/** Design-time facts about the projects of the workspace. */
public class DesignTimeUtil {

	/** Whether the project is a portlet project of the legacy portlet API (not JSR 168). */
	public static boolean isWPPortletProject(IProject project) {
		IPortletProjectNature nature = project == null ? null : PortletProjectNatureRuntime.getNature(project);
		return nature != null && !"JSR168".equals(nature.getPortletType()); //$NON-NLS-1$
	}
}
