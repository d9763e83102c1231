/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.resources.ProjectModuleFile): a file of
 * a module, made from the workspace file; only the members the project calls. */
package com.ibm.wtp.server.core.resources;

import org.eclipse.core.resources.IFile;

import com.ibm.wtp.server.core.model.IModule;

public class ProjectModuleFile implements IModuleResource {
	private final IModule module;
	private final IModuleResource parent;
	private final IFile resource;

	public ProjectModuleFile(IModule module, IModuleResource parent, IFile resource) {
		this.module = module;
		this.parent = parent;
		this.resource = resource;
	}
}
