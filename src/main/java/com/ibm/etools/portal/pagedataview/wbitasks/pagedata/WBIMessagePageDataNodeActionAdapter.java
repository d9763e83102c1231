/*
 * Deletes a code-behind page data node on request. For action id 0 it finds the node's getter
 * method in the page's Java model, removes the matching field and then the method, then marks the
 * page model dirty and releases the Java model. canHandleAction accepts only that action. Each
 * deletion helper runs a Java model command and shows a JavaModelException in an error dialog
 * instead of throwing it, so a failed field deletion does not stop the method deletion.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.pagedata;

import com.ibm.etools.portal.pagedataview.wbitasks.ResourceHandler;
import com.ibm.etools.portal.pagedataview.wbitasks.ReverseNamingConventions;
import com.ibm.etools.portal.pagedataview.wbitasks.WBITasksPlugin;
import com.ibm.etools.webtools.codebehind.java.CBModelUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.webtools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * That is the action adapter for WBI page data nodes.
 */
public class WBIMessagePageDataNodeActionAdapter implements IActionDelegateAdapter{

	/**
	 * Returns true for every action id. Ids other than 0, and nodes that are not ICBDataNode, fall
	 * through with no changes.
	 */
	public boolean handleAction(IPageDataNode pdn, int actionId) {
	    switch(actionId) {
	        case 0: // delete
	            if(pdn instanceof ICBDataNode) {
	                // The Java model is looked up from the DOM document behind the node and must
	                // be released once, which the finally block below does.
	                JavaModel javaModel = CBModelUtil.getCBModel(pdn.getDOMNode().getModel().getDocument());
	                try{
	                    ICBDataNode cbDataNode = (ICBDataNode)pdn; 
	                    String methodName = cbDataNode.getCodeBehindMethod().getElementName();
	                    // The field name is derived from the getter's name, so the field and its
	                    // method are removed as a pair.
	                    String id = ReverseNamingConventions.getMessageLocalName(methodName);
	                    deleteField(javaModel, id);
	                    deleteMethod(javaModel, methodName);
	                }finally{
                        // Runs even if a deletion throws an unchecked exception, so the page is
                        // always flagged as modified and the model reference is released.
                        pdn.getDOMNode().getModel().setDirtyState(true);
                    	if(javaModel != null) {
                    		javaModel.release();
                    	}
                	}
	            }
	            break;
	    }
	    
		return true;
	}
	
	/**
	 * Only id 0, the delete action, is accepted. The node itself is not inspected, so handleAction
	 * decides whether anything is actually removed.
	 */
	public boolean canHandleAction(IPageDataNode pdn, int actionId) {
	    if(actionId == 0) {
	        return true;
	    }
		return false;
	}
    
    
    /* (non-Javadoc)
     * Deletes a field from the Java file.
     */
    private void deleteField(JavaModel javaModel, String fieldName) {

        try {
            DeleteFieldCommand command = new DeleteFieldCommand();
            command.setIdentifier(fieldName);
            command.execute(javaModel, null);
        }
        catch (JavaModelException e) {
            // The status wraps the exception so the dialog can show its details. The dialog is
            // parented to the active workbench window's shell, and SWT requires such calls on the
            // UI thread.
            IStatus status = new Status(IStatus.ERROR, WBITasksPlugin.getPluginId(), 0, ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), e); //$NON-NLS-1$
            ErrorDialog.openError(WBITasksPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"), ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"), status); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
    
    
    /* (non-Javadoc)
     * Deletes a method from the Java file.
     */
    private void deleteMethod(JavaModel javaModel, String methodName) {

        try {
            DeleteMethodCommand command = new DeleteMethodCommand();
            command.setIdentifier(methodName);
            command.execute(javaModel, null);
        }
        catch (JavaModelException e) {
            IStatus status = new Status(IStatus.ERROR, WBITasksPlugin.getPluginId(), 0, ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), e); //$NON-NLS-1$
            ErrorDialog.openError(WBITasksPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"), ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"), status); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
