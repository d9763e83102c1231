/*
 * Supplies one wizard page and a creation operation for a JSF portlet type, with subclasses giving
 * only the page-ID prefix. Both createOperation and getWizardPages call setDataModel first, so
 * whichever runs first attaches the data model and nests a FacesPortletDataModel under
 * FACES_PORTLET_DATA_MODEL_ID. The page array is built once and reused, and validate rejects J2EE
 * module models below version 13.
 */
package com.ibm.etools.jsf.portlet.feature;

import com.ibm.etools.application.operations.J2EEModuleCreationDataModel;
import com.ibm.etools.jsf.portlet.ResourceHandler;
import com.ibm.etools.jsf.portlet.wizard.JSFPortletInitialSettingsPage;
import com.ibm.etools.portal.tools.feature.PortletTypeFeature;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

public abstract class JSFPortletTypeFeature extends PortletTypeFeature {

	protected IExtendedWizardPage[] pages = null;
	
	/**
	 * getPagePrefix runs while the object is still being constructed, so an override must return a
	 * value that does not depend on its own fields.
	 */
	protected final String PAGE_ID = "com.ibm.etools.jsf.portlet.WizardPage." + getPagePrefix(); //$NON-NLS-1$
	
	public static final String FACES_PORTLET_DATA_MODEL_ID = "jsf_portlet_data_model"; //$NON-NLS-1$
	
	public JSFPortletTypeFeature()  {
	}

	/**
	 * @see IPortletTypeFeature#createOperation(WTPOperationDataModel, IPortletTypeInfo)
	 */
	public WTPOperation createOperation(WTPOperationDataModel dm, IPortletTypeInfo info) {
		setDataModel(dm);
		JSFPortletTypeFeatureOperation obj =  new JSFPortletTypeFeatureOperation(dm, info);
		return obj;
	}

	/**
	 * @see IPortletTypeFeature#getPageCount()
	 */
	public int getPageCount() {
		// a single page for everything
		return 1;
	}
	
	/**
	 * Return the prefix for the pages associated with this feature
	 * 
	 * @return the page prefix
	 */	
	protected abstract String getPagePrefix();

	/**
	 * @see IPortletTypeFeature#getWizardPageIDs()
	 */
	public String[] getWizardPageIDs() 
	{
		return new String[] { PAGE_ID };
	}

	/**
	 * @see IPortletTypeFeature#getWizardPages(WTPOperationDataModel, String)
	 */
	public IExtendedWizardPage[] getWizardPages(WTPOperationDataModel dm, String pageID) {
		setDataModel(dm);
		// Once built, the same array is returned on later calls, whatever dm and pageID are
		// passed.
		if(pages == null) {
		  pages = new IExtendedWizardPage[] {
		  	new JSFPortletInitialSettingsPage(dm, PAGE_ID, getPortletWizardInfo())
		  };
		}
		return pages;
	}

	/**
	 * Sets the data model
	 * 
	 * @param dm
	 *            the data model
	 * @see PortletTypeFeature#setDataModel(WTPOperationDataModel)
	 */
	public void setDataModel(WTPOperationDataModel dm) {
		// Only the first data model is kept, so the nested Faces model is added exactly once.
		if (getDataModel() == null) {
			super.setDataModel(dm);
			getDataModel().addNestedModel(FACES_PORTLET_DATA_MODEL_ID,
				new FacesPortletDataModel());
		}
	}
	
	/**
	 * @see com.ibm.etools.portal.tools.feature.PortletTypeFeature#validate(int)
	 */
	public String validate(int operation) {
		// Any data model that is not a J2EEModuleCreationDataModel passes; null means no error.
		if ((Object) getDataModel() instanceof J2EEModuleCreationDataModel && ((J2EEModuleCreationDataModel) (Object) getDataModel()).getJ2EEVersion() < 13) {
			return ResourceHandler.getString("Error.NotJ2EE13"); //$NON-NLS-1$
		} else {
			return null;
		}
	}
}
