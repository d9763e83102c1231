// Stand-in for the IDE's Java code model of page code (com.ibm.etools.webtools.javamodel), a host
// framework: only the members the project calls. One model for each code-behind source of a project.
package com.ibm.etools.webtools.javamodel.api;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;

public class JavaModelManager {
	private static final JavaModelManager INSTANCE = new JavaModelManager();
	private final Map models = new HashMap();

	public static JavaModelManager getInstance() {
		return INSTANCE;
	}

	/** The model of the source at the location in the project, made on the first call. */
	public synchronized JavaModel getModel(String id, IProject project, String location) {
		String key = id + ':' + (project == null ? "" : project.getName()) + ':' + location;
		JavaModel model = (JavaModel) models.get(key);
		if (model == null)
			models.put(key, model = new JavaModel());
		return model;
	}
}
