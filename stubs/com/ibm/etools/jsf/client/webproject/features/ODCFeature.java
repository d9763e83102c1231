// Stand-in for the IDE's Faces Client tooling (com.ibm.etools.jsf.client.webproject.features), a
// host framework: the web project feature that adds the Faces Client runtime; its work is the JSF
// operation a subclass makes, and it adds no pages.
package com.ibm.etools.jsf.client.webproject.features;

import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

public abstract class ODCFeature implements IWebProjectFeature {
	public abstract WTPOperation createJsfOperation(WTPOperationDataModel model);

	public abstract String getLabel();

	public abstract String getDescription();

	public WTPOperation createOperation(WTPOperationDataModel model) {
		return createJsfOperation(model);
	}

	public IExtendedWizardPage[] getWizardPages(WTPOperationDataModel model, String wizardID) {
		return new IExtendedWizardPage[0];
	}
}
