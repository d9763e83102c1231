// Stand-in for the IDE's new web project wizard (com.ibm.wtp.web.ui.wizard), a host program: the
// wizard the workbench opens with the current selection; the enterprise application page is the
// host's and is not added here.
package com.ibm.wtp.web.ui.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public abstract class WEBProjectWizard extends WTPWizard implements INewWizard, IExecutableExtension {
	protected IStructuredSelection selection;

	public WEBProjectWizard() {
	}

	public WEBProjectWizard(WTPOperationDataModel model) {
		super(model);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
	}

	protected void addModulesPageIfNecessary() {
	}
}
