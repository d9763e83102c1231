// Stand-in for the IDE's operation wizard (com.ibm.wtp.common.ui.wizard), a host framework: a wizard
// over a data model that it makes first; its pages are added by doAddPages, and finishing runs the
// operation it makes from the model. A wizard may instead be handed its model, add its pages itself and
// make its operation in createOperation.
package com.ibm.wtp.common.ui.wizard;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.jface.wizard.Wizard;

public abstract class WTPWizard extends Wizard {
	protected WTPOperationDataModel model;

	public WTPWizard() {
		model = createDefaultModel();
	}

	/** A wizard over the given model, or over its default one when none is given. */
	public WTPWizard(WTPOperationDataModel model) {
		this.model = model != null ? model : createDefaultModel();
	}

	public WTPOperationDataModel getModel() {
		return model;
	}

	/** After the operation has run. */
	protected void postPerformFinish() {
	}

	protected abstract WTPOperationDataModel createDefaultModel();

	protected WTPOperation createBaseOperation() {
		return createOperation();
	}

	protected WTPOperation createOperation() {
		return null;
	}

	protected void doAddPages() {
	}

	public void addPages() {
		doAddPages();
	}

	protected boolean prePerformFinish() {
		return true;
	}

	/** Runs the operation when prePerformFinish allows it; false when it fails. */
	public boolean performFinish() {
		if (!prePerformFinish()) {
			return false;
		}
		try {
			createBaseOperation().run(null);
			postPerformFinish();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
