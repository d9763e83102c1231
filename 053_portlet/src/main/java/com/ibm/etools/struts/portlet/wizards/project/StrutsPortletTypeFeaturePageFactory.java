/*
 * Wizard extension factory that builds a one-page group: a StrutsPortletTypeFeaturePage over the
 * Struts portlet model obtained from the root data model, using the extension id as the page name.
 */
package com.ibm.etools.struts.portlet.wizards.project;

import com.ibm.etools.portal.tools.feature.IPortletTypeFeature;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;
import com.ibm.wtp.common.ui.wizard.extensions.WizardExtensionFactory;

public class StrutsPortletTypeFeaturePageFactory extends WizardExtensionFactory {
	public static final String PAGE_ID = "StrutsPortletTypeFeaturePage";

	public IExtendedWizardPage[] createPageGroup(WTPOperationDataModel rootModel, String id) {
		IPortletTypeFeature feature = null;
		// The model is looked up from the root model rather than created fresh.
		StrutsPortletTypeFeatureModel m = StrutsPortletTypeFeatureModel.getInstance(rootModel, null);
		StrutsPortletTypeFeaturePage p = new StrutsPortletTypeFeaturePage(m, id, feature);
		IExtendedWizardPage[] c = { p };
		return c;
	}
}
