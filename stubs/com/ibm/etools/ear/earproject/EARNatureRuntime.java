/* Stand-in for the IDE's enterprise application project nature
 * (com.ibm.etools.ear.earproject.EARNatureRuntime), a host framework: the application's modules and
 * their mapped projects, kept in maps; only the members the project calls. */
package com.ibm.etools.ear.earproject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

import com.ibm.etools.application.Module;

public class EARNatureRuntime implements IProjectNature {
	public static final String NATURE_ID = "com.ibm.wtp.j2ee.EARNature";

	private IProject project;
	private int j2eeVersion = 13;
	private final Map mappedProjects = new HashMap();
	private final Map moduleProjects = new HashMap();
	private final Map modules = new HashMap();
	private final EAREditModel editModel = new EAREditModel();

	/** The project's nature, or null when it is no enterprise application project. */
	public static EARNatureRuntime getRuntime(IProject project) {
		try {
			Object nature = project == null ? null : project.getNature(NATURE_ID);
			return nature instanceof EARNatureRuntime ? (EARNatureRuntime) nature : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** The J2EE level of the application, as 13 for J2EE 1.3. */
	public int getJ2EEVersion() {
		return j2eeVersion;
	}

	public void setJ2EEVersion(int j2eeVersion) {
		this.j2eeVersion = j2eeVersion;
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

	/** The mapped projects by the module reference that names them. */
	public Map getAllMappedProjects() {
		return mappedProjects;
	}

	/** The module projects by their URI in the application. */
	public Map getModuleProjects() {
		return moduleProjects;
	}

	/** The module of the application that the project is mapped to, or null. */
	public Module getModule(IProject project) {
		return (Module) modules.get(project);
	}

	public Object getEditModelForWrite(String editModelId, Object accessorKey) {
		return editModel;
	}

	/** The application descriptor of the project. */
	public com.ibm.etools.application.Application getApplication() {
		return editModel.getApplication();
	}

	public EAREditModel getEarEditModelForRead(Object accessorKey) {
		return editModel;
	}
}
