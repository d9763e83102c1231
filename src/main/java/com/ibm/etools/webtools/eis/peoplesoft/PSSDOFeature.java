package com.ibm.etools.webtools.eis.peoplesoft;

import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.peoplesoft.operations.PSSDOFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.etools.webtools.webproject.features.AbstractWebProjectFeature;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Web project feature that adds PeopleSoft SDO support.
 */
public class PSSDOFeature extends AbstractWebProjectFeature {
	/**
	 * PSSDOFeature constructor.
	 */
	public PSSDOFeature() {
		super();
	}

	/**
	 * Answer None.
	 * @return com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation
	 */
	public IWebProjectFeatureOperation createFeatureOperation(IWebProjectWizardInfo info) {
		// No feature operation is supplied here; createOperation below is the method that yields
		// one.
		return null;
	}

	/**
	 * Answer the NLS'd label.
	 * @return java.lang.String
	 */
	public String getLabel() {
		return UIResourceHandler.getString("PSSDOFeature.UI_label");
	}

	/**
	 * Answer NLS'd description string.
	 * @return java.lang.String
	 */
	public String getDescription() {
		return UIResourceHandler.getString("PSSDOFeature.UI_description");
	}

	/**
	 * Answer a WTPOperation.
	 * @return com.ibm.wtp.common.operation.WTPOperation
	 * @param operationModel com.ibm.wtp.common.operation.WTPOperationDataModel
	 */
	public WTPOperation createOperation(WTPOperationDataModel operationModel) {
		// Each call builds a new operation and binds it to the given data model before returning
		// it.
		PSSDOFeatureOperation op = new PSSDOFeatureOperation(); 
		op.setOperationDataModel(operationModel);	
		return op;	
	}

	/**
	 * Answer zero.
	 * @return int
	 */
	public int getPageCount() {
		// The feature contributes no wizard pages. The count is zero and getPages and
		// getWizardPages return empty arrays, but getWizardPageIDs, getFirstPage and getLastPage
		// return null, so callers must handle both forms.
		return 0;
	}

	/**
	 * Answer NULL.
	 * @return java.lang.String[]
	 */
	public String[] getWizardPageIDs() {
		// Returns null here, where getPages returns an empty array.
		return null;
	}

	/**
	 * Answer an empty array.
	 * @return com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage[]
	 * @param dataModel com.ibm.wtp.common.operation.WTPOperationDataModel
	 * @param pageID java.lang.String
	 */
	public IExtendedWizardPage[] getWizardPages(WTPOperationDataModel dataModel, String pageID) {
		return new IExtendedWizardPage[0];
	}

	/**
	 * Answer NULL.
	 * @return org.eclipse.jface.wizard.IWizardPage
	 */
	public IWizardPage getFirstPage() {
		return null;
	}

	/**
	 * Answer NULL.
	 * @return org.eclipse.jface.wizard.IWizardPage
	 */
	public IWizardPage getLastPage() {
		return null;
	}

	/**
	 * Answer an empty array.
	 * @return org.eclipse.jface.wizard.IWizardPage[]
	 */
	public IWizardPage[] getPages() {
		return new IWizardPage[0];
	}

	/**
	 * Answer NULL.
	 * @return com.ibm.etools.webtools.webproject.IWebProjectWizard
	 */
	public IWebProjectWizard getWebProjectWizard() {
		// setWebProjectWizard does not store its argument, so this always returns null.
		return null;
	}
	
	/**
	 * Do nothing.
	 * @param wizard com.ibm.etools.webtools.webproject.IWebProjectWizard
	 */
	public void setWebProjectWizard(IWebProjectWizard wizard) {
	}	

}
