/*
 * Builds a Siebel access model for a selected code-behind data node. It turns the node's
 * code-behind method name into an entity name using the reverse entity naming convention. That
 * name goes to SiebelAccessModel together with the Java model and a fixed map of three layers. If
 * construction throws one of four exception types, the user sees an error dialog and null is
 * returned, so callers must handle a null result.
 */
package com.ibm.etools.webtools.eis.siebel.pagedata;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.webtools.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.webtools.eis.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanActionAdapter;
import com.ibm.etools.webtools.eis.siebel.codebehind.model.SiebelAccessModel;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.osgi.framework.Bundle;

public class SiebelCBDataNodeActionDelegateAdapter extends EISMediatorBeanActionAdapter {
	/**
	 * Constructor for SiebelCBDataNodeActionDelegateAdapter.
	 */
	public SiebelCBDataNodeActionDelegateAdapter() {
		super();
	}
	
	/**
	 * The result is null whenever construction fails; the failure has already been shown to the
	 * user, so no exception reaches the caller.
	 */
	public IEISAccessModel getAccessModel(ICBDataNode selectedObject, JavaModel javaModel) {
		SiebelAccessModel eisModel = null;	
		
		try {
			// The map is sized for exactly these three keys, and each key is given the same value
			// "1".
			Map configuredLayers = new HashMap(3);
			configuredLayers.put("paramBean", "1");
			configuredLayers.put("resultBean", "1");
			configuredLayers.put("action", "1");
			
			ICBDataNode cbNode = selectedObject;
			String methodName = cbNode.getCodeBehindMethod().getElementName();
			// The entity name comes only from the method's element name, so renaming the
			// code-behind method changes which entity the model is built for.
			String entityName = new ReverseNamingConventionForEntities(methodName).sdoDataFieldName();
			eisModel = new SiebelAccessModel(entityName, javaModel, configuredLayers);
		}
		catch(IllegalArgumentException e ) {
			Bundle bundle = EISToolsPlugin.getDefault().getBundle();
			Status status = new Status(IStatus.ERROR, bundle.getSymbolicName(), 0,
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), e);
	
			ErrorDialog.openError(
				EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"),
				status);
		}
		catch(JavaModelException e) {
			Bundle bundle = EISToolsPlugin.getDefault().getBundle();
			Status status = new Status(IStatus.ERROR, bundle.getSymbolicName(), 0,
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), e);
	
			ErrorDialog.openError(
				EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"),
				status);
		}
		catch(CoreException e) {
			Bundle bundle = EISToolsPlugin.getDefault().getBundle();
			Status status = new Status(IStatus.ERROR, bundle.getSymbolicName(), 0,
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), e);
	
			ErrorDialog.openError(
				EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"),
				status);
		}
		catch(IOException e) {
			Bundle bundle = EISToolsPlugin.getDefault().getBundle();
			Status status = new Status(IStatus.ERROR, bundle.getSymbolicName(), 0,
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_deletePDN"), e);
	
			ErrorDialog.openError(
				EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_dialogTitle"),
				ResourceHandler.getString("EISMediatorBeanPageDataNode.E_createPDN"),
				status);
		}			
		// The assignment to eisModel is the last step of the try, so if any catch block ran,
		// eisModel is still null here.
		return eisModel;	
	}
}
