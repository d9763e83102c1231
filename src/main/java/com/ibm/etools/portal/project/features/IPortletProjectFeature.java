package com.ibm.etools.portal.project.features;

import com.ibm.etools.webtools.webproject.IWebProjectFeature;

import java.util.List;

/**
 * Web project feature used by the portlet project creation UI,
 * restricted to a set of supported portal versions.
 *
 */
public interface IPortletProjectFeature extends IWebProjectFeature {
	
	/**
	 * @return true if the pages of this feature have been loaded
	 */
	boolean pagesLoaded();

	/**
	 * Versions arrive as one string; each implementation decides how to split them.
	 */
	void setSupportedPortalVersions(String versions);	

	List getSupportedPortalVersion();
}
