/*
 * Web project feature that adds Siebel SDO support. Its label and description come from the
 * resource bundle, and createOperation returns a SiebelSDOFeatureOperation bound to the given data
 * model. The feature contributes no wizard pages: each page-related method returns an empty array,
 * zero or null, and the parent wizard passed in is not kept.
 */
package com.ibm.etools.webtools.eis.siebel;

import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.siebel.operations.SiebelSDOFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.etools.webtools.webproject.features.AbstractWebProjectFeature;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import org.eclipse.jface.wizard.IWizardPage;

public class SiebelSDOFeature extends AbstractWebProjectFeature {

  /**
   * Returns null; a runnable operation for this feature comes from createOperation.
   */
  public IWebProjectFeatureOperation createFeatureOperation(IWebProjectWizardInfo dataModel) {
    return null;
  }
  
  public String getLabel() {
    return UIResourceHandler.getString("SiebelSDOFeature.UI_label");
  }
  public String getDescription() {
    return UIResourceHandler.getString("SiebelSDOFeature.UI_description");
  }
  
  /**
   * Each call builds a new operation and attaches the caller's model before returning it.
   */
  public WTPOperation createOperation(WTPOperationDataModel model) {
    SiebelSDOFeatureOperation operation = new SiebelSDOFeatureOperation();
    operation.setOperationDataModel(model);
    return operation;
  }
  
  
  public int getPageCount() {
    return 0;
  }
  
  /**
   * Returns null, whereas getWizardPages and getPages return empty arrays, so callers must check
   * this one for null.
   */
  public String[] getWizardPageIDs() {
    return null;
  }
  public IExtendedWizardPage[] getWizardPages(WTPOperationDataModel model, String currentPageID) {
    return new IExtendedWizardPage[0];
  }
  
  public IWizardPage getFirstPage()
  {
    return null;
  }
  
  public IWizardPage getLastPage()
  {
    return null;
  }
  
  public IWizardPage[] getPages() {
    return new IWizardPage[0];
  }
  
  public void setWebProjectWizard(IWebProjectWizard parent) {
  }
  
  /**
   * Always null, because setWebProjectWizard keeps nothing.
   */
  public IWebProjectWizard getWebProjectWizard() {
    return null;
  }
}
