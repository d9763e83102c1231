/*
 * Supplies the settings needed to create a portal project, each as a string.
 */
package com.ibm.etools.portaledit.internal.project;

public interface CreatePortalProjectInfo {

	public String getTargetProjectName();

	public String getProjectLocation();

	public String getPortalVersion();

	public String getDefSkinUniqueName();

	public String getDefThemeUniqueName();
}
