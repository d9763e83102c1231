/*
 * Supplies the BAPI-specific connection page and pre/post function page to the shared wizard page
 * set. Each page gets a fixed page name, a title and message from the UI resource bundle, and the
 * image passed in. The pages are offered only when the wizard's model id is SAPBAPICreationModel.
 */
package com.ibm.etools.webtools.eis.sap.wizard.bapi;

import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.PrePostFunctionSelectionPage;
import com.ibm.etools.webtools.eis.sap.wizard.WizardPagesContrib;
import com.ibm.etools.webtools.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;

public class BAPIWizardPagesContrib extends WizardPagesContrib implements
        ISDOWizardPagesContrib {

	protected PrePostFunctionSelectionPage createPrePostFunctionSelectionPage(ImageDescriptor img){
		// Title and message come from the UI resource bundle, while the page name is a fixed
		// literal that is not localized.
		PrePostFunctionSelectionPage prePostFunctionSelectionPage = new BAPIPrePostFunctionSelectionPage("Configure Pre Post");
        prePostFunctionSelectionPage.setTitle(UIResourceHandler.getString("WizardPagesContrib.UI_prepost_title")); 
        prePostFunctionSelectionPage.setMessage(UIResourceHandler.getString("WizardPagesContrib.UI_prepost_message")); 
        prePostFunctionSelectionPage.setImageDescriptor(img);
        return prePostFunctionSelectionPage;	
	}
	
	protected EISConnectionSelectionPage createConnectionSelectionPage(ImageDescriptor img){
		EISConnectionSelectionPage connectionSelectionPage = new BAPIConnectionSelectionPage("Connect to SAP");
		connectionSelectionPage.setTitle(UIResourceHandler.getString("WizardPagesContrib.UI_con_title")); 
		connectionSelectionPage.setMessage(UIResourceHandler.getString("WizardPagesContrib.UI_con_message")); 
		connectionSelectionPage.setImageDescriptor(img);
		return connectionSelectionPage;
	}
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib#getPages()
     */
    public IWizardPage[] getPages() {
    	// Any other model id yields an empty page array, so these pages never appear for other
    	// models. For the BAPI creation model, the inherited page list is returned unchanged.
    	if (!getWebRegionWizard().getRegionData().getModelId().equals("SAPBAPICreationModel")) { //$NON-NLS-1$
    		return new IWizardPage[0];
    	}    	
    	
        return super.getPages() ;
    }
}
