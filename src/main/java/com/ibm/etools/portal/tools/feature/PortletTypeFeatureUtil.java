/*
 * Runs a portlet-specific step inside a WTP operation. It finds the portlet nature of the
 * operation's target project and borrows a writable portlet edit model keyed to that operation. It
 * then lets the operation change the model, saves it, and releases access in a finally block.
 */
package com.ibm.etools.portal.tools.feature;

import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.core.runtime.IProgressMonitor;

public class PortletTypeFeatureUtil {
  public static void runPortletOperation(WTPOperation operation, IProgressMonitor monitor, IPortletTypeInfo portletTypeInfo)
  {
    // Operations that do not implement the nested interface, or a null type info, are skipped
    // without error.
    if ((operation instanceof IPortletTypeFeatureWTPOperation) &&  portletTypeInfo != null)
    {
    		WTPOperationDataModel opDataModel = operation.getOperationDataModel();
    		IPortletProjectNature portletNature = PortletProjectNatureRuntime.getNature(opDataModel.getTargetProject());
    		// Projects without a portlet nature are skipped silently.
    		if (portletNature == null)
    			return;
    		PortletEditModel model = portletNature.getPortletAppEditModelForWrite(operation);
    		if (model != null)
    		{
    			// If executePortletOperation throws, save is skipped but the finally block still
    			// releases the model, so the write access taken above is not leaked.
    			try
    			{
    				((IPortletTypeFeatureWTPOperation) operation).executePortletOperation(monitor, model, portletTypeInfo);
    				model.save(monitor, operation);
    			}
    			finally
    			{
    				model.releaseAccess(operation);
    			}
    		}
    }
  }

  /**
   * Implemented by WTP operations that edit the portlet application model; runPortletOperation
   * hands them the writable model.
   */
  public interface IPortletTypeFeatureWTPOperation 
  {
  	public void executePortletOperation(IProgressMonitor monitor, PortletEditModel portletAppModelForWrite, IPortletTypeInfo portletTypeInfo);
  }

}
