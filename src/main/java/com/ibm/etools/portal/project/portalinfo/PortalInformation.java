package com.ibm.etools.portal.project.portalinfo;

/**
 * What one portal information extension declares: its label and description, whether it is the
 * default, the portal, JSP and servlet levels, its class path entries and its variables (each a
 * value and the id of the plug-in that defines it).
 */
public class PortalInformation {

	private boolean isDefault;
	private String label;
	private String description;
	private String portalLevel;
	private String jspLevel;
	private String servletLevel;
	private String[] classPaths;
	private String[][] variables;

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPortalLevel() {
		return portalLevel;
	}

	public void setPortalLevel(String portalLevel) {
		this.portalLevel = portalLevel;
	}

	public void setJSPLevel(String jspLevel) {
		this.jspLevel = jspLevel;
	}

	public void setServletLevel(String servletLevel) {
		this.servletLevel = servletLevel;
	}

	public void setClassPaths(String[] classPaths) {
		this.classPaths = classPaths;
	}

	public void setVariables(String[][] variables) {
		this.variables = variables;
	}
}
