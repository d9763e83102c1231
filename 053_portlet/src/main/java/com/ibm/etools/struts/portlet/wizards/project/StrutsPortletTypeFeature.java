/*
 * Supplies the Struts portlet type to a portlet project wizard, with a fixed label and
 * description, one wizard page and the operation that does the work. The first non-null data model
 * passed to createOperation or getWizardPages is kept and later used by validate. Until such a
 * model arrives, validate reports no error. The page and the operation both work from the same
 * data model, and the page's settings object is stored inside that model, so what the user enters
 * on the page reaches the operation.
 */
package com.ibm.etools.struts.portlet.wizards.project;

import com.ibm.etools.portal.tools.feature.PortletTypeFeature;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.portlet.nls.ResourceHandler;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.extensions.IExtendedWizardPage;

import org.eclipse.core.resources.IProject;

public class StrutsPortletTypeFeature extends PortletTypeFeature
{
  public final static String FEATURE_ID      = "com.ibm.etools.struts.portlet.wizards.project.StrutsPortletTypeFeature"; //$NON-NLS-1$

  public final static String PAGE_ID       = "StrutsPortletTypeFeaturePage"; //$NON-NLS-1$

  private final String label       = ResourceHandler.getString("wizard.project.type.label");                       //$NON-NLS-1$

  private final String description = ResourceHandler.getString("wizard.project.type.description");                   //$NON-NLS-1$

  private WTPOperationDataModel dataModel;

  private IExtendedWizardPage[] pages    = null;

  
  public String getLabel() {
    return label;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Keeps only the first non-null model. Any later model is ignored, even a different one, so
   * validate keeps checking the target project of that first model.
   */
  protected void captureDataModel(final WTPOperationDataModel model) {
    if (dataModel == null && model != null) {
        dataModel = model;
    }
  }

  public WTPOperation createOperation(final WTPOperationDataModel model,
      final IPortletTypeInfo info) {
    captureDataModel(model);
    return new StrutsPortletTypeFeatureOperation(model, info);
  }

  /**
   * Returns null when there is no error. Only page number 2 gets the Struts check, and other
   * numbers go to the superclass. For example, with pageNumber 2 and a target project that already
   * defines an action servlet, the result is the "struts exists" message and the page cannot pass.
   */
  public String validate(int pageNumber) {
    String errorMessage = null;

    if (dataModel == null)
      return errorMessage;

    IProject project = dataModel.getTargetProject();
    // For Struts Portlet this would be the page with ordinal = 2
    if (pageNumber != 2)
      return super.validate(pageNumber);

    boolean hasActionServlet = ConfigFileIdentifierQuizMaster
        .hasActionServletDefined(project);
    if (hasActionServlet) {
      errorMessage = ResourceHandler
          .getString("wizard.project.validate.struts.exists"); //$NON-NLS-1$
    }
    return errorMessage;
  }

  public int getPageCount() {
    return 1;
  }

  public String[] getWizardPageIDs() {
    return new String[]
    { PAGE_ID };
  }

  public IExtendedWizardPage[] getWizardPages(
      final WTPOperationDataModel model, final String pageID) {
    
    captureDataModel(model);
    // The page array is built once and then reused, so later calls get the same array even if they
    // pass another model or pageID.
    if (pages == null) {
      StrutsPortletTypeFeatureModel strutsConfig = StrutsPortletTypeFeatureModel
          .getInstance(model, getPortletWizardInfo());
      pages = new IExtendedWizardPage[1];
      pages[0] = new StrutsPortletTypeFeaturePage(strutsConfig, PAGE_ID, this);
    }
    return pages;
  }
}
