package com.ibm.etools.portal.project.wizard;

import com.ibm.iwt.webproject.WebProjectInfo;

/**
 * A portlet project feature that knows which web projects it suits; the wizard checks its entry's
 * compatibility with the project's J2EE level and portal version.
 */
public interface IPortletFeatureInfo {
	boolean isCompatible(WebProjectInfo info);
}
