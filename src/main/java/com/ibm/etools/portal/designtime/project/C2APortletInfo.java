package com.ibm.etools.portal.designtime.project;

/**
 * A cooperative portlet of a portlet project: its id, the web-content path of its C2A WSDL and
 * the resource bundle its captions are keys of (null when it names none).
 */
public class C2APortletInfo {

	private final String portletId;
	private final String wsdlFile;
	private final String resourceBundle;

	public C2APortletInfo(String portletId, String wsdlFile, String resourceBundle) {
		this.portletId = portletId;
		this.wsdlFile = wsdlFile;
		this.resourceBundle = resourceBundle;
	}

	public String getPortletId() {
		return portletId;
	}

	public String getWsdlFile() {
		return wsdlFile;
	}

	public String getResourceBundle() {
		return resourceBundle;
	}
}
