package com.ibm.etools.portal.server.tools.common;

import com.ibm.wtp.server.core.IServerLifecycleEvent;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IServerLifecycleEventHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This class extends the base product Add Module to EAR command and registers
 * itself as a server lifecycle event handler while the command executes, so
 * that the module server event tasks are run through handleModuleServerEvents.
 */
public class AddModuleToEARProjectCommand extends
		com.ibm.etools.ear.earproject.AddModuleToEARProjectCommand implements
		IServerLifecycleEventHandler {

	public AddModuleToEARProjectCommand(IProject earProject, IProject module,
			String ordinal, String context, String contextRoot) {
		super(earProject, module, ordinal, context, contextRoot);
	}

	/**
	 * Registers this command as a lifecycle handler at priority -100 while the edit runs, so
	 * module server events raised by primExecute reach handleModuleServerEvents.
	 */
	public void execute() {
		try {
			ServerCore.getResourceManager()
			.addServerLifecycleEventHandler(-100, this);
			setupEditModel();
			// Without an edit model nothing is added and the module is reported as unsuccessful.
			if (editModel != null) {
				primExecute();
				editModel.save(this);
			} else
				moduleSuccessful = false;
			ServerCore.getResourceManager().removeServerLifecycleEventHandler(
					this);
		} finally {
			releaseEditModel();
		}
	}

	/**
	 * Returns one flag per event, in the same order. The first CoreException skips that event's
	 * remaining tasks and marks it false; later events still run.
	 */
	public boolean[] handleModuleServerEvents(IServerLifecycleEvent[] events) {
		boolean results[] = new boolean[events.length];
		for (int i = 0; i < events.length; i++) {
			ITask tasks[] = events[i].getTasks();
			try {
				for (int j = 0; j < tasks.length; j++)
					tasks[j].execute(new NullProgressMonitor());

				results[i] = true;
			} catch (CoreException _ex) {
				results[i] = false;
			}
		}

		return results;
	}
}
