/*
 * Supplies the SAP access model for a code-behind page data node. The SDO field name is recovered
 * from the node's method name, a fixed three-entry parameter map is built, and both are passed
 * with the page code model to the SAPAccessModel constructor. Any of four exception types thrown
 * while building it is shown to the user in an error dialog on the active workbench window. In
 * that case the method returns null, so callers must expect a missing model.
 */
package com.ibm.etools.webtools.eis.sap.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.webtools.eis.codebehind.model.ReverseNamingConventionForMethods;
import com.ibm.etools.webtools.eis.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanActionAdapter;
import com.ibm.etools.webtools.eis.sap.codebehind.model.SAPAccessModel;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;

public class SAPCBDataNodeActionDelegateAdapter extends EISMediatorBeanActionAdapter {


	public SAPCBDataNodeActionDelegateAdapter(){
		super();
	}
    /**
     * Returns the access model for this code behind page data node.
     * @param cbNode the code behind node implementing the SAP Mediator Bean
     * @param pageCodeCBModel the code behind model
     */
    public IEISAccessModel getAccessModel(ICBDataNode cbNode, JavaModel pageCodeCBModel) {
    	
    	// Starts as null so that every caught failure falls through to the final return with no
    	// model.
    	SAPAccessModel sapModel=null;
		try {
			// Each of the three keys, paramBean, resultBean and action, is mapped to the string
			// "1"; the initial capacity of 3 matches these entries.
			Map parameters = new HashMap(3);
			parameters.put("paramBean", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			parameters.put("resultBean", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			parameters.put("action", "1"); //$NON-NLS-1$ //$NON-NLS-2$

			// The reverse naming convention turns the code-behind method name into the SDO field
			// name that the access model is built around.
			String methodName = cbNode.getCodeBehindMethod().getElementName();
			ReverseNamingConventionForMethods revNaming = new ReverseNamingConventionForMethods(methodName);
			String createsdoFieldName = revNaming.sdoDataFieldName();			

	        sapModel = new SAPAccessModel(createsdoFieldName, pageCodeCBModel, parameters);
		} catch (IllegalArgumentException e) {
			// All four catch blocks are identical. Each wraps the exception in an ERROR status
			// under the EIS tools plugin's bundle name and opens an error dialog; none of them
			// rethrows, so execution continues to the return.
			Status reason = new Status(IStatus.ERROR, 
						EISToolsPlugin.getDefault().getBundle().getSymbolicName(),
						0, 
						ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), 
						e); //$NON-NLS-1$
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"), 
									ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"), 
									reason); //$NON-NLS-1$
		} catch (JavaModelException e) {
			Status reason = new Status(IStatus.ERROR, 
							EISToolsPlugin.getDefault().getBundle().getSymbolicName(),
							0, 
							ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), 
							e); //$NON-NLS-1$
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"), 
									ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"), 
									reason); //$NON-NLS-1$
		} catch (CoreException e) {
			Status reason = new Status(IStatus.ERROR, 
							EISToolsPlugin.getDefault().getBundle().getSymbolicName(),
							0, 
							ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), 
							e); //$NON-NLS-1$
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"), 
									ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"), 
									reason); //$NON-NLS-1$
		} catch (IOException e) {
			Status reason = new Status(IStatus.ERROR, 
							EISToolsPlugin.getDefault().getBundle().getSymbolicName(),
							0, 
							ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), 
							e); //$NON-NLS-1$
			ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
									ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"), 
									ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"), 
									reason); //$NON-NLS-1$
		}    	
		// A null result here means construction failed and the user has already been shown the
		// error dialog.
		return sapModel;
    }

}
