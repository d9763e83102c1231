// Stand-in for the IDE's web project settings (com.ibm.iwt.webproject), a host framework: the name,
// location, type, levels, chosen features and named properties of the web project a wizard creates.
package com.ibm.iwt.webproject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Keeps the wizard's settings in plain fields that the setters store and the getters return.
 * getProperty reads the map that setProperty fills. getFeatureIds copies the added ids, in the
 * order they were added.
 */
public class WebProjectInfo implements IWebProjectWizardInfo {
	private final Map properties = new HashMap();
	private String projectName;
	private IPath projectLocation;
	private int webProjectType = 2;
	private IProject project;
	private String contextRoot;
	private String jspLevel;
	private String servletLevel;
	private final List featureIds = new ArrayList();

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

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setContextRoot(String contextRoot) {
		this.contextRoot = contextRoot;
	}

	public String getContextRoot() {
		return contextRoot;
	}

	public void setJSPLevel(String jspLevel) {
		this.jspLevel = jspLevel;
	}

	public String getJSPLevel() {
		return jspLevel;
	}

	public void setServletLevel(String servletLevel) {
		this.servletLevel = servletLevel;
	}

	public String getServletLevel() {
		return servletLevel;
	}

	/** Notes a feature chosen for the project. */
	public void addFeatureId(String featureId) {
		featureIds.add(featureId);
	}

	public String[] getFeatureIds() {
		return (String[]) featureIds.toArray(new String[featureIds.size()]);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
