/*
 * Supplies the access model used by the inherited EIS mediator bean actions by building a
 * PSAccessModel for the node's SDO data field over the code-behind JavaModel.
 */
package com.ibm.etools.webtools.eis.peoplesoft.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.webtools.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.webtools.eis.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanActionAdapter;
import com.ibm.etools.webtools.eis.peoplesoft.codebehind.model.PSAccessModel;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;

public class PSCBDataNodeActionDelegateAdapter extends EISMediatorBeanActionAdapter {
	/**
	 * Returns null when PSAccessModel construction throws any of the four caught exception types.
	 * Each catch shows an error dialog on the active workbench window's shell and then falls
	 * through to return the still-null model, so callers must handle null.
	 */
	public IEISAccessModel getAccessModel(ICBDataNode pdn, JavaModel cbModel) {
		IEISAccessModel eisAccessModel = null;
		
		try {
			// Three directives, paramBean, resultBean and action, each with the value "1", are
			// passed to PSAccessModel; the initial capacity of 3 equals that count.
			Map directives = new HashMap(3);
			directives.put("paramBean", "1");
			directives.put("resultBean", "1");
			directives.put("action", "1");
			String javaGetter = pdn.getCodeBehindMethod().getElementName();
			// The field name comes from the same reverse naming convention that
			// ConfigureDialogFactory and PSCBDataNode apply to the getter name, so all three
			// resolve a node to the same SDO field.
			String sdoDataFieldName = new ReverseNamingConventionForEntities(javaGetter).sdoDataFieldName();
			eisAccessModel = new PSAccessModel(sdoDataFieldName, cbModel, directives);
		} catch (IllegalArgumentException e) {
			// Every catch builds an error status under the EISToolsPlugin bundle id, with the
			// exception attached as its cause.
			IStatus status = new Status(
				IStatus.ERROR,
				EISToolsPlugin.getDefault().getBundle().getSymbolicName(),
				0,
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"),
				e);
			ErrorDialog.openError(
				EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"),
				status);
		} catch (JavaModelException e) {
			IStatus status = new Status(
				IStatus.ERROR,
				EISToolsPlugin.getDefault().getBundle().getSymbolicName(),
				0,
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"),
				e);
			ErrorDialog.openError(
				EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"),
				status);		
		} catch (CoreException e) {
			IStatus status = new Status(
				IStatus.ERROR,
				EISToolsPlugin.getDefault().getBundle().getSymbolicName(),
				0,
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"),
				e);
			ErrorDialog.openError(
				EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"),
				status);		
		} catch (IOException e) {
			IStatus status = new Status(
				IStatus.ERROR,
				EISToolsPlugin.getDefault().getBundle().getSymbolicName(),
				0,
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"),
				e);
			ErrorDialog.openError(
				EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"),
				status);		
		}						
		return eisAccessModel;
	}
}
