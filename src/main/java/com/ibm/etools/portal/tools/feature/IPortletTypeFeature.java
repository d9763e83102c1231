package com.ibm.etools.portal.tools.feature;

import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * A web project feature that contributes a portlet type.
 */

public interface IPortletTypeFeature extends IWebProjectFeature {
	
	/**
	 * Callers must handle null; the base PortletTypeFeature returns no operation.
	 */
	IPortletTypeFeatureOperation createPortletTypeFeatureOperation(IWebProjectWizardInfo info, IPortletTypeInfo portletTypeInfo);

   /**
    * Return the wizard pages added by this feature.
    * or null if none
    * 
    * @return IWizardPage[]
    */
   public IWizardPage[] getPages();
   
   /**
    * Label and description of the feature; the base class returns whatever was set, null until
    * then.
    */
   public String getLabel();
   public String getDescription();
   /**
    * Returns the WebProjectWizard of this feature
    * 
    * @return
    */
   public IWebProjectWizard getWebProjectWizard();

   /**
    * Set the WebProjectWizard for this feature
    * 
    * @param portletProjectWizard
    */
   public void setWebProjectWizard(IWebProjectWizard portletProjectWizard);
   
   
   /**
    * Wizard data used by the feature; the base class keeps it in a field that stays null until
    * set.
    */
   public IPortletWizardInfo getPortletWizardInfo();
   
   public void setPortletWizardInfo(IPortletWizardInfo portletWizardInfo);
   
   /**
    * Creates the operation for this feature
    * 
    * @param operationDataModel
    * @return WTPOperation or null if none available
    */
   public WTPOperation createOperation(WTPOperationDataModel operationDataModel, IPortletTypeInfo portletTypeInfo);
   
   /**
    * Returns a list of wizard pages ids for each page to be added
    * 
    * @return
    */
   public String[] getWizardPageIDs();

   /**
    * Returns an array of IExtendedWizardPage for each page to be added
    * 
    * @param model
    * @return
    */
   public IExtendedWizardPage[] getWizardPages(WTPOperationDataModel model, String wizardID);
   
   /**
    * Returns the number of pages added by this feature
    * 
    * @return
    */
   public int getPageCount();
}
