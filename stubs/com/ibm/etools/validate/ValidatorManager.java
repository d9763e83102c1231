// Stand-in for the IDE's validation framework (com.ibm.etools.validate.ValidatorManager), a host
// framework: each project's enabled validators and message limit, kept while the program runs. The
// validators themselves are the IDE's plug-ins, so a project starts with none enabled.
package com.ibm.etools.validate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class ValidatorManager {
	private static final ValidatorManager manager = new ValidatorManager();
	private final Map enabled = new HashMap();
	private final Map messageLimits = new HashMap();

	public static ValidatorManager getManager() {
		return manager;
	}

	public int getMaximumMessagesAllowed(IProject project) {
		return 50000;
	}

	public void setMessageLimit(IProject project, int limit) {
		messageLimits.put(project, Integer.valueOf(limit));
	}

	public Set getProjectEnabledValidators(IProject project) {
		Set validators = (Set) enabled.get(project);
		return validators == null ? new HashSet() : new HashSet(validators);
	}

	public void setEnabledValidators(IProject project, Set validators, IProgressMonitor monitor) {
		enabled.put(project, new HashSet(validators));
	}
}
