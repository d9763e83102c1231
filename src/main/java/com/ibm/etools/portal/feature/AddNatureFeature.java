/*
 * Wizard feature that contributes no pages of its own and only adds the portlet nature:
 * createOperation hands the data model to an AddNatureOperation, which does all the work. The page
 * and wizard accessors return null, zero, true or an empty array, and the setters ignore their
 * arguments, so callers must accept null from getFirstPage, getLastPage, getWizardPageIDs,
 * getWizardPages and getSupportedPortalVersion.
 */
package com.ibm.etools.portal.feature;

import com.ibm.etools.portal.project.features.IPortletProjectFeature;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;

public class AddNatureFeature implements IPortletProjectFeature {

	/**
	 * One zero-length array is shared by all instances and returned by getPages; being empty,
	 * callers can't change it.
	 */
	private static IWizardPage []pages= new IWizardPage[0];

	public IWebProjectFeatureOperation createFeatureOperation(IWebProjectWizardInfo projectInfo) {
		return null;
	}

	public IWizardPage[] getPages() {
		return pages;
	}

	public boolean pagesLoaded() {
		return true;
	}

	public IWizardPage getLastPage() {
		return null;
	}

	public IWizardPage getFirstPage() {
		return null;
	}

	public String getLabel() {
		return "Add Portlet Project Nature"; //$NON-NLS-1$
	}

	public String getDescription() {
		return "This feature adds portlet project nature to project."; //$NON-NLS-1$
	}

	public IWebProjectWizard getWebProjectWizard() {
		return null;
	}

	public void setWebProjectWizard(IWebProjectWizard wizard) {
	}

	public WTPOperation createOperation(WTPOperationDataModel dataModel) {
		return new AddNatureOperation(dataModel);
	}

	public String[] getWizardPageIDs() {
		return null;
	}

	public int getPageCount() {
		return 0;
	}

	public IExtendedWizardPage[] getWizardPages(WTPOperationDataModel dataModel, String helpMessage) {
		return null;
	}

	public List getSupportedPortalVersion() {
		return null;
	}

	public void setSupportedPortalVersions(String version) {
	}
}
