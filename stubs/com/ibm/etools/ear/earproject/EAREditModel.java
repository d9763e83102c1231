/* Stand-in for the IDE's edit model of an enterprise application
 * (com.ibm.etools.ear.earproject.EAREditModel), a host framework: the application descriptor, its
 * module mappings and resources in lists; saving is the IDE's. Only the members the project calls. */
package com.ibm.etools.ear.earproject;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.application.Application;

public class EAREditModel {
	private final Application application = new Application();
	private final List moduleMappings = new ArrayList();
	private final List resources = new ArrayList();

	public Application getApplication() {
		return application;
	}

	public List getModuleMappings() {
		return moduleMappings;
	}

	public List getResources() {
		return resources;
	}

	public void save(Object accessorKey) {
	}

	/** Saves the model when it has unsaved changes and no other writer holds it. */
	public void saveIfNecessary(Object accessorKey) {
	}

	public void releaseAccess(Object accessorKey) {
	}
}
