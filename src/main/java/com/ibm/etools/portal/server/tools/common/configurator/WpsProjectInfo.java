package com.ibm.etools.portal.server.tools.common.configurator;

import org.eclipse.core.resources.IProject;

/** A portlet project that a setup or reset request names, with its installed folder and context root. */
public class WpsProjectInfo {
	protected IProject project;
	protected String installedDir;
	protected String contextRoot;

	public IProject getProject() { return project; }
	public void setProject(IProject project) { this.project = project; }
	public String getInstalledDir() { return installedDir; }
	public void setInstalledDir(String installedDir) { this.installedDir = installedDir; }
	public String getContextRoot() { return contextRoot; }
	public void setContextRoot(String contextRoot) { this.contextRoot = contextRoot; }
}
