/* Stand-in for the IDE's server wizard framework (com.ibm.wtp.server.ui.wizard.WizardFragment), a
 * host program: a fragment of a wizard with the task model it works on. The host calls the
 * fragment's page, enter, exit and sub-fragment members; here they do nothing. */
package com.ibm.wtp.server.ui.wizard;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

import com.ibm.wtp.server.core.ITaskModel;

public abstract class WizardFragment {
	private ITaskModel taskModel;

	public ITaskModel getTaskModel() {
		return taskModel;
	}

	public void setTaskModel(ITaskModel taskModel) {
		this.taskModel = taskModel;
	}

	public boolean hasComposite() {
		return false;
	}

	public Composite createComposite(Composite parent, IWizardHandle handle) {
		return null;
	}

	public void createSubFragments(List list) {
	}

	public void enter() {
	}

	public void exit() {
	}
}
