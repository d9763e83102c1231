package com.ibm.etools.portal.tools.feature;

import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Base feature with no-op defaults: no pages, no operations, no validation message. Subclasses
 * override only what they contribute.
 */
abstract public class PortletTypeFeature implements IPortletTypeFeature, IPortletFeatureValidator{
	private IPortletWizardInfo portletWizardInfo = null;
	private String label;
	private String description;
	protected WTPOperationDataModel operationDataModel;
	
   /**
    * The wizard is never stored; this always returns null and the setter ignores its argument.
    */
   public IWebProjectWizard getWebProjectWizard() {
      return null; 
   }

   public void setWebProjectWizard(IWebProjectWizard portletProjectWizard) {
      // do nothing
   }

	public IPortletWizardInfo getPortletWizardInfo() {
		return portletWizardInfo;
	}


	public void setPortletWizardInfo(IPortletWizardInfo portletWizardInfo) {
		this.portletWizardInfo = portletWizardInfo;
	}

   
   /**
    * Return the wizard pages added by this feature
    * 
    * @return IWizardPage[]
	 */
	public IWizardPage[] getPages() {
		// A new empty array rather than null, so callers can loop over it without a null check.
		return new IWizardPage[0] ;
	}
	
	public void setDataModel(WTPOperationDataModel operationDataModel)
	{
		this.operationDataModel = operationDataModel;
	}
	
	protected WTPOperationDataModel getDataModel()
	{
		return operationDataModel;
	}
	
	public String validate(int operation)
	{
		// Null means no validation message for any operation code.
		return null;
	}

   /**
	 * Creates the portlet type feature operation for this feature
	 * 
	 * @param info
	 * @param portletTypeInfo
	 * @return IPortletTypeFeatureOperation or null if none available
	 */
	public IPortletTypeFeatureOperation createPortletTypeFeatureOperation(IWebProjectWizardInfo info,
		 IPortletTypeInfo portletTypeInfo) {
		// No feature operation by default; callers must handle null.
		return null;
	}

	/**
	 * Creates the operation for this feature
	 * 
	 * @param model
	 * @return WTPOperation or null if none available
	 */
	public WTPOperation createOperation(WTPOperationDataModel model, IPortletTypeInfo portletTypeInfo) {
	  	return null;
	}
	 
	/**
	 * Overload without portlet type info; it also returns null.
	 */
	public WTPOperation createOperation(WTPOperationDataModel model) {
		return null;
	}

	/**
	 * Returns the first wizard page added by this feature, or null if none
	 * 
	 * @return
	 */
	public IWizardPage getFirstPage() {
	    return null;
	}

    /**
     * Returns the number of pages added by this feature
     * 
     * @return
     */
    public int getPageCount() {
    	// Zero, consistent with the empty page and page-id arrays.
    	return 0;
    }

    /**
     * Returns a list of wizard pages ids for each page to be added
     * 
     * @return
     */
    public String[] getWizardPageIDs() {
      return new String[0];
    }

    /**
     * Returns an array of IExtendedWizardPage for each page to be added
     * 
     * @param model
     * @return
     */
    public IExtendedWizardPage[] getWizardPages(WTPOperationDataModel model, String wizardID) {
      return new IExtendedWizardPage[0];
    }

	public String getDescription() {
		return description;
	}

	public String getLabel() {
		return label;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	public IWebProjectFeatureOperation createFeatureOperation(IWebProjectWizardInfo info) {
		return null;	
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.webproject.IWebProjectFeature#getLastPage()
	 */
	public IWizardPage getLastPage() {
		return null;
	}


}
