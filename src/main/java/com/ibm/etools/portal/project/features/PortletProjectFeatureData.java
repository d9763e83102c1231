/*
 * Holds one portlet feature's registry entry, checks it against portal versions, and creates the
 * feature lazily through the owning registry reader. Versions collected by
 * setSupportedPortalVersions are consulted by isCompatible only for the "JSR168" type. getFeature
 * parses the configuration element on first use and caches the result, which isLoaded then
 * reports.
 */
package com.ibm.etools.portal.project.features;

import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.iwt.webproject.WebProjectInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Unique Portlet Feature, indicating by the extension.
 *
 */
public class PortletProjectFeatureData extends WebProjectFeatureData {
	protected List supportedPortalVersionLst = new ArrayList();
	private String portletProjectType = "WP4";
	private PortletRegistryReader registryReader;
	
	public PortletProjectFeatureData(PortletRegistryReader registryReader) {
		super();
		this.registryReader = registryReader;
	}

	/**
	 * Other types always pass; for JSR168 the info's "PORTAL-VERSION" property must appear in the
	 * version list, and a null info is accepted.
	 */
	public boolean isCompatible(WebProjectInfo info, int to)
	{
		if ("JSR168".equals(portletProjectType))
		{
			if (to == 22) //UNSUPPORTED
				return false;
			List supportedVersions = getSupportedPortalVersion();
			if (supportedVersions == null || info == null)
				return true;
			
			Object portalVersion = info.getProperty("PORTAL-VERSION");
			if (!supportedVersions.contains(portalVersion))
				return false;
		}
		return true;
	}
	
	public void setSupportedPortalVersions(String versions) {
		if (versions == null || versions.length() == 0) {
			return;
		}
		// Commas and spaces only separate the tokens. Example: "5.1, 6.0" yields
		// "5.1", "6.0".
		StringTokenizer st = new StringTokenizer(versions,", ",false); // exclude delimiters
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// Duplicates are skipped, so "5.1, 5.1" adds one entry.
			if (!supportedPortalVersionLst.contains(token)) {
				supportedPortalVersionLst.add(token);
			}
		}
	}

	public List getSupportedPortalVersion() {
		return supportedPortalVersionLst;
	}
	
	public IConfigurationElement getConfigurationElement() {
		return wtFeatureElement;
	}
	
	public boolean isLoaded() {
		return wtFeature != null;
	}
	
	public Object getFeature() {
		// The reader returns null for filtered features; null is not cached, so later calls parse
		// again.
		if (wtFeature == null)
			wtFeature = registryReader.parsePortletProjectWizardFeature(this);
		return wtFeature;
	}
}
