/*
 * Wizard that runs an Operation on a DataModel passed in by the caller. It has two pages that
 * share that model: the schema file page first, then the message selection page.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.portal.pagedataview.wbitasks.UIResourceHandler;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizard;

public class Wizard extends WTPWizard {
	
	public Wizard(DataModel model) {
		super(model);
		setWindowTitle(UIResourceHandler.getString("Wizard.windowTitle"));
	}

	/**
	 * There is no default model here; the model has to be passed to the constructor.
	 */
	protected WTPOperationDataModel createDefaultModel() {
		return null;
	}
			
	protected WTPOperation createOperation() {
		return new Operation(model);
	}

	public void addPages() {
		addPage(new SchemaFilePage((DataModel)model, "filepathPage"));
		addPage(new SelectionPage((DataModel)model, "messageSelectionPage"));
	}
}
