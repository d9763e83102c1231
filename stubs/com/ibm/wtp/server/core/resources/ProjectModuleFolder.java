/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.resources.ProjectModuleFolder): a folder of
 * a module, made from the workspace folder; only the members the project calls. */
package com.ibm.wtp.server.core.resources;

import org.eclipse.core.resources.IContainer;

import com.ibm.wtp.server.core.model.IModule;

public class ProjectModuleFolder implements IModuleResource {
	private final IModule module;
	private final IModuleResource parent;
	private final IContainer resource;

	public ProjectModuleFolder(IModule module, IModuleResource parent, IContainer resource) {
		this.module = module;
		this.parent = parent;
		this.resource = resource;
	}
}
