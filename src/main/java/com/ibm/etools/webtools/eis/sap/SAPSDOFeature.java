/*
 * Supplies a web project feature for SAP SDO support whose label and description come from the UI
 * resource bundle. createOperation wraps the given data model in a new SAPSDOFeatureOperation. The
 * feature adds no wizard pages: the page methods return zero, null or empty arrays. The wizard
 * setter ignores its argument, and the getter returns null.
 */
package com.ibm.etools.webtools.eis.sap;

import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.operations.SAPSDOFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.etools.webtools.webproject.features.AbstractWebProjectFeature;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import org.eclipse.jface.wizard.IWizardPage;

public class SAPSDOFeature extends AbstractWebProjectFeature
{
  public SAPSDOFeature ()
  {
    super();
  }

  public IWebProjectFeatureOperation createFeatureOperation(IWebProjectWizardInfo wizardInfo)
  {
    return null;
  }

  public java.lang.String getLabel()
  {
    return UIResourceHandler.getString("SAPSDOFeature.UI_label");
  }

  public java.lang.String getDescription()
  {
    return UIResourceHandler.getString("SAPSDOFeature.UI_description");
  }
  
  public WTPOperation createOperation(WTPOperationDataModel model)
  {
    SAPSDOFeatureOperation op = new SAPSDOFeatureOperation();
    // The model is set before the operation is returned, so the caller receives an operation
    // already bound to it.
    op.setOperationDataModel( model );
    return op;
  }


  public int getPageCount()
  {
    return 0;
  }

  /**
   * This returns null rather than an empty array, unlike getWizardPages and getPages, so callers
   * must check for null.
   */
  public java.lang.String[] getWizardPageIDs()
  {
    return null;
  }

  public IExtendedWizardPage[] getWizardPages( WTPOperationDataModel dataModel, String pageId)
  {
    return new IExtendedWizardPage[ 0 ];
  }
  
  public IWizardPage getFirstPage()
  {
    return null;
  }
  
  public IWizardPage getLastPage()
  {
    return null;
  }
  
  public IWizardPage[] getPages()
  {
    return new IWizardPage[ 0 ];
  }
  
  public void setWebProjectWizard(IWebProjectWizard projectWizard)
  {
  }
  
  public IWebProjectWizard getWebProjectWizard()
  {
    return null;
  }
}
