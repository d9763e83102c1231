/* Stand-in for the IDE's command that adds a module project to an enterprise application
 * (com.ibm.etools.ear.earproject.AddModuleToEARProjectCommand): it maps the module project into the
 * application's nature under its URI; only the members the project calls. */
package com.ibm.etools.ear.earproject;

import org.eclipse.core.resources.IProject;

public class AddModuleToEARProjectCommand {
	protected final IProject earProject;
	protected final IProject moduleProject;
	protected final String uri;
	protected EAREditModel editModel;
	protected boolean moduleSuccessful = true;

	public AddModuleToEARProjectCommand(IProject moduleProject, IProject earProject, String uri, String contextRoot, String altDD) {
		this.earProject = earProject;
		this.moduleProject = moduleProject;
		this.uri = uri;
	}

	protected void setupEditModel() {
		EARNatureRuntime nature = EARNatureRuntime.getRuntime(earProject);
		editModel = nature == null ? null : nature.getEarEditModelForRead(this);
	}

	protected void primExecute() {
		EARNatureRuntime nature = EARNatureRuntime.getRuntime(earProject);
		nature.getModuleProjects().put(uri, moduleProject);
		nature.getAllMappedProjects().put(uri, moduleProject);
	}

	protected void releaseEditModel() {
		if (editModel != null) {
			editModel.releaseAccess(this);
		}
		editModel = null;
	}

	public boolean canExecute() {
		return EARNatureRuntime.getRuntime(earProject) != null && moduleProject != null;
	}

	public void execute() {
		setupEditModel();
		primExecute();
		releaseEditModel();
	}
}
