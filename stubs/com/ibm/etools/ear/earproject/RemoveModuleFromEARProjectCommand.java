/* Stand-in for the IDE's command that removes a module from an enterprise application
 * (com.ibm.etools.ear.earproject.RemoveModuleFromEARProjectCommand): it takes the module out of the
 * application descriptor of the project's edit model; only the members the project calls. */
package com.ibm.etools.ear.earproject;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.application.Module;

public class RemoveModuleFromEARProjectCommand {
	private final Module module;
	private final IProject earProject;

	public RemoveModuleFromEARProjectCommand(Module module, IProject earProject) {
		this.module = module;
		this.earProject = earProject;
	}

	public boolean canExecute() {
		return module != null && EARNatureRuntime.getRuntime(earProject) != null;
	}

	public void execute() {
		EARNatureRuntime nature = EARNatureRuntime.getRuntime(earProject);
		nature.getEarEditModelForRead(this).getApplication().getModules().remove(module);
	}
}
