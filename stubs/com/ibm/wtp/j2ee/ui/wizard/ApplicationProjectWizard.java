// Stand-in for the IDE's new enterprise application project wizard (com.ibm.wtp.j2ee.ui.wizard), a host
// program: finishing runs the project creation of its data model; the IDE's pages are not made here.
package com.ibm.wtp.j2ee.ui.wizard;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;

public class ApplicationProjectWizard extends WTPWizard {
	public ApplicationProjectWizard(EARProjectCreationDataModel model) {
		super(model);
	}

	protected WTPOperationDataModel createDefaultModel() {
		return new EARProjectCreationDataModel();
	}

	protected WTPOperation createBaseOperation() {
		return model.getDefaultOperation();
	}

	protected void doAddPages() {
	}
}
