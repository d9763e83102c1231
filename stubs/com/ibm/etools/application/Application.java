// Stand-in for the IDE's enterprise application model (com.ibm.etools.application), a host
// framework: an application descriptor with its modules in a list.
package com.ibm.etools.application;

import java.util.ArrayList;
import java.util.List;

public class Application {
	private final List modules = new ArrayList();

	public List getModules() {
		return modules;
	}

	/** The first module whose URI is the given one, or null. */
	public Module getFirstModule(String uri) {
		for (int i = 0; i < modules.size(); i++) {
			Module module = (Module) modules.get(i);
			if (uri != null && uri.equals(module.getUri())) {
				return module;
			}
		}
		return null;
	}
}
