/*
 * Portlet variant of ODCFeature: it supplies a portlet wizard operation targeting the model's
 * project, plus the portlet label and description constants.
 */
package com.ibm.etools.jsf.client.webproject.features;

import com.ibm.etools.jsf.client.wizard.operation.ODCPortletWizardOperation;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class ODCPortletFeature extends ODCFeature {

	@Override
	public WTPOperation createJsfOperation(WTPOperationDataModel model) {
		// Only the target project's name is passed on, and the operation finds the project by that
		// name.
		JsfWizardOperationBase op = new ODCPortletWizardOperation();
		op.setProjectName(model.getTargetProject().getName());
		return op;
	}

	@Override
	public String getLabel() {
		return ODCPortletFeatureConstants.ODC_FEATURE_LABEL;
	}

	@Override
	public String getDescription() {
		return ODCPortletFeatureConstants.ODC_FEATURE_DESCRIPTION;
	}
	
}
