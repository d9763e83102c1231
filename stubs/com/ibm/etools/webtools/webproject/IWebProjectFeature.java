// Stand-in for the IDE's web project wizard feature (com.ibm.etools.webtools.webproject), a host
// framework: a feature that a web project wizard offers, with its label and description, the pages
// it adds and the work it does.
package com.ibm.etools.webtools.webproject;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

public interface IWebProjectFeature {
	String getLabel();

	String getDescription();

	/** The work the feature does when the project is made. */
	WTPOperation createOperation(WTPOperationDataModel model);

	/** The pages the feature adds to the wizard. */
	IExtendedWizardPage[] getWizardPages(WTPOperationDataModel model, String wizardID);
}
