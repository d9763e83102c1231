// Stand-in for the IDE's J2EE module creation page (com.ibm.wtp.j2ee.ui.wizard), a host framework: the
// new module's name, kept in step with the data model, above the advanced settings, which a subclass
// fills (the IDE's own module version and EAR controls are not made here).
package com.ibm.wtp.j2ee.ui.wizard;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public abstract class J2EEModuleCreationPage extends WTPWizardPage {
	protected J2EEModuleCreationPage(WTPOperationDataModel model, String pageName) {
		super(model, pageName);
	}

	public WTPOperationDataModel getModel() {
		return model;
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout());
		Text name = new Text(top, SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchText(name, "EditModelOperationDataModel.PROJECT_NAME", null); //$NON-NLS-1$
		createAdvancedComposite(top);
		return top;
	}

	/** The advanced settings, in three columns. */
	protected Composite createAdvancedComposite(Composite parent) {
		Composite advanced = new Composite(parent, SWT.NONE);
		advanced.setLayout(new GridLayout(3, false));
		advanced.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addToAdvancedComposite(advanced);
		return advanced;
	}

	protected void addToAdvancedComposite(Composite parent) {
	}
}
