// Stand-in for the IDE's new web project page (com.ibm.wtp.web.ui.wizard), a host framework: the
// page where the project's name is entered.
package com.ibm.wtp.web.ui.wizard;

import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WEBProjectCreationPage extends WTPWizardPage {
	protected static final String PROJECT_NAME = "EditModelOperationDataModel.PROJECT_NAME"; //$NON-NLS-1$

	public WEBProjectCreationPage(WebProjectCreationDataModel model, String pageName) {
		super(model, pageName);
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		createProjectNameGroup(composite);
		return composite;
	}

	protected void createProjectNameGroup(Composite parent) {
		new Label(parent, SWT.NONE).setText("Project name:"); //$NON-NLS-1$
		Text name = new Text(parent, SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchText(name, PROJECT_NAME, null);
	}

	protected String[] getValidationPropertyNames() {
		return new String[] {PROJECT_NAME};
	}
}
