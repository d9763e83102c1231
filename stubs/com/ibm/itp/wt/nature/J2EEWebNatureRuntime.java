// Stand-in for the IDE's web project nature (com.ibm.itp.wt.nature), a host framework: the web
// nature of a project and where its web content is kept.
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class J2EEWebNatureRuntime implements IProjectNature {
	public static final String NATURE_ID = "com.ibm.wtp.web.WebNature"; //$NON-NLS-1$
	private IProject project;

	/** The web nature of the project, or null when it has none. */
	public static J2EEWebNatureRuntime getRuntime(IProject project) {
		try {
			Object nature = project == null || !project.isAccessible() ? null : project.getNature(NATURE_ID);
			return nature instanceof J2EEWebNatureRuntime ? (J2EEWebNatureRuntime) nature : null;
		} catch (CoreException e) {
			return null;
		}
	}

	/** The project-relative folder of the web content. */
	public IPath getBasicWebModulePath() {
		return new Path("WebContent"); //$NON-NLS-1$
	}

	/** The workspace path of the web content folder. */
	public IPath getWebModulePath() {
		return project.getFullPath().append(getBasicWebModulePath());
	}

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
