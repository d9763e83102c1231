// Stand-in for the IDE's web project settings (com.ibm.iwt.webproject), a host framework: the name,
// location, type and named properties of the web project a wizard creates.
package com.ibm.iwt.webproject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;

public class WebProjectInfo implements IWebProjectWizardInfo {
	private final Map properties = new HashMap();
	private String projectName;
	private IPath projectLocation;
	private int webProjectType = 2;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public IPath getProjectLocation() {
		return projectLocation;
	}

	public void setProjectLocation(IPath projectLocation) {
		this.projectLocation = projectLocation;
	}

	public int getWebProjectType() {
		return webProjectType;
	}

	public void setWebProjectType(int webProjectType) {
		this.webProjectType = webProjectType;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
