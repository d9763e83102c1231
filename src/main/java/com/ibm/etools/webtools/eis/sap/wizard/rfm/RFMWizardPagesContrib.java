/*
 * Contributes the wizard pages for SAP RFM. Pages are supplied only when the wizard's region data
 * uses the RFM creation model, with page assembly left to the base contributor. The two factory
 * methods build the RFM-specific connection page and pre/post function page, setting a title,
 * message and image on each.
 */
package com.ibm.etools.webtools.eis.sap.wizard.rfm;

import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.PrePostFunctionSelectionPage;
import com.ibm.etools.webtools.eis.sap.wizard.WizardPagesContrib;
import com.ibm.etools.webtools.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Contributes the wizard pages for SAP RFM
 */
public class RFMWizardPagesContrib extends WizardPagesContrib implements ISDOWizardPagesContrib {

	/**
	 * @see com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib#getPages()
	 */
	public IWizardPage[] getPages() {
		// Any other model id gets an empty page array, so this contributor adds nothing to wizards
		// built for other models.
		if(!getWebRegionWizard().getRegionData().getModelId().equals("SAPRFMCreationModel"))
			return new IWizardPage[0];
		return super.getPages();
	}

	/**
	 * Creates the RFM connection page.
	 */
	protected EISConnectionSelectionPage createConnectionSelectionPage(ImageDescriptor sampleImage) {
		// The page name here is an internal identifier; the title and message the user sees come
		// from the resource bundle.
		EISConnectionSelectionPage main = new RFMConnectionSelectionPage("Connect to SAP");
		main.setTitle(UIResourceHandler.getString("WizardPagesContrib.UI_con_title"));
		main.setMessage(UIResourceHandler.getString("WizardPagesContrib.UI_con_message"));
		main.setImageDescriptor(sampleImage);
		return main;
	}

	/**
	 * Creates the RFM pre/post function selection page.
	 */
	protected PrePostFunctionSelectionPage createPrePostFunctionSelectionPage(ImageDescriptor sampleImage) {
		PrePostFunctionSelectionPage pre_post_pg = new RFMPrePostFunctionSelectionPage("Configure Pre Post");
		pre_post_pg.setTitle(UIResourceHandler.getString("WizardPagesContrib.UI_prepost_title"));
		pre_post_pg.setMessage(UIResourceHandler.getString("WizardPagesContrib.UI_prepost_message"));
		pre_post_pg.setImageDescriptor(sampleImage);

		return pre_post_pg;
	}

}
