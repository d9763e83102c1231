package com.ibm.etools.webtools.eis.sap.pagedata;

import com.ibm.etools.sdo.datahandlers.SDOToolsFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBPageDataNode;
import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.webtools.eis.codebehind.model.NamingConvention;
import com.ibm.etools.webtools.eis.codebehind.model.NamingConventionForMethods;
import com.ibm.etools.webtools.eis.codebehind.model.ReverseNamingConventionForMethods;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.webtools.eis.sap.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.ui.ExistingEISSDOConfigureDialog;
import com.ibm.etools.webtools.eis.wizard.EISSDODataWizard;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Returns a configure dialog for EIS SDO Adapter page data nodes.
 */
public class ConfigureDialogFactory extends com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory {

	
	
	/**
	 * Creates the configure dialog to change the get method's functionality.
	 * @param parent the parent shell for error dialogs
	 * @param node   the page data model node to change
	 * @return the new configuration dialog, or null if the page code file does not exist
	 */
	public Dialog createConfigureDialog(Shell parent, IPageDataNode node) {
		Dialog configureDialog = null;
		
		// This cast assumes callers only pass SAPCBDataNode instances. Any other node type throws
		// ClassCastException before the file check runs.
		SAPCBDataNode cbNode = (SAPCBDataNode) node;
		
		IFile pageCodeFile = node.getPageDataModel().getResource();
		// If the page code file is null or does not exist, no dialog is built and null is
		// returned.
		if (pageCodeFile != null && pageCodeFile.exists()) {
			
			// reverse engineer the field name based on the code behind method name
			String methodName = ((ICBDataNode) node).getCodeBehindMethod().getElementName();
			ReverseNamingConventionForMethods revNaming = new ReverseNamingConventionForMethods(methodName);
			String sdoFieldName = revNaming.sdoDataFieldName();
			String generatedDataObjectName = sdoFieldName;
	
			
			// read connectionName and action attributes from the method's javadoc
			String connectionName = null;
			// This value is used only when the javadoc has no action tag. Otherwise the parsed
			// action code replaces it.
			short action = 2;  // default action
			
			XMLNode doc = node.getDOMNode();
			// The DOM node may be the document itself or a node inside it. Either way, the owning
			// XMLDocument is what gets passed to getCBModel.
			JavaModel pageCodeModel = CBModelUtil.getCBModel((doc instanceof XMLDocument) ? (XMLDocument) doc : (XMLDocument) doc.getOwnerDocument());
			String actionString = CBModelUtil.readSDOAction(cbNode.getJavadoc());
			if (actionString != null)
				action = EISSDOToolsFactory.getActionCodeFromString(actionString);
			
			Map parameters = null;
			NamingConvention nc = new NamingConventionForMethods(sdoFieldName);
			
			ICBDataNode nodeGetter = CBModelUtil.findSDOGetterWithSubPath(nc.resultGetterName(), cbNode);
			// If a result getter already exists for this SDO name, the limited existing-object
			// dialog opens instead of the wizard. In that case the connection name and parameters
			// are never read.
			if (nodeGetter != null) {
				//use the existing dialog with limited functionality
				configureDialog = new ExistingEISSDOConfigureDialog(nc.resultFieldName(), (WDOCBPageDataNode)nodeGetter, SAPPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell());
			}else{

					//read parameters from the code behind class
					connectionName = CBModelUtil.readConnectionName(cbNode.getJavadoc());
					
					try {
						// Parameters come from the page code field named by argNamesFieldName for
						// this SDO field.
						parameters = CBModelUtil.readParameters(nc.argNamesFieldName(), pageCodeModel);
					} catch (JavaModelException e) {
						// report the failure
						Status reason = new Status(IStatus.WARNING, SAPPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.getString("ConfigureDialogFactory.E_retrieveParams"), e); //$NON-NLS-1$
						// After the warning the flow continues with an empty parameter map, so the
						// wizard still opens.
						ErrorDialog.openError(parent,ResourceHandler.getString("ConfigureDialogFactory.E_dialogTitle"), "Failed to retrieve the SDO object's parameters from the page code class.", reason); //$NON-NLS-1$ //$NON-NLS-2$
						
						// create empty parameters for the flow to continue--this should be handled better
						parameters = new HashMap();
					}
					
					// create the datawizard and dialog
					HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();                
					EISSDODataWizard wizard = new EISSDODataWizard(generatedDataObjectName, action, connectionName, parameters, pageCodeFile.getProject());
					wizard.setWindowTitle(UIResourceHandler.getString("ConfigureDialogFactory.UI_title")); //$NON-NLS-1$
					wizard.setHTMLEditDomain(editDomain);
					
					SDOToolsFactory sapFactory = new SAPSDOToolsFactory();
					sapFactory.setProject(pageCodeFile.getProject());
					
					
					String metadataFileName = CBModelUtil.readSDOMetadataFilePath(cbNode.getJavadoc());
					// Without a metadata file path in the javadoc, the factory gets no metadata
					// file and the model id is not set here.
					if (metadataFileName != null) {
						sapFactory.setMetadataFileName(metadataFileName);
						SAPMediatorMetaData sapMediatorMetaData = (SAPMediatorMetaData)sapFactory.getMetaDataModel();
						try {
							// The main function decides the model: BAPI functions get the BAPI
							// creation model, all others the RFM model.
							if(sapMediatorMetaData.getSAPCommandMetaData().getMainFunctionMetaData().isBapi()) {
								wizard.getRegionData().setModelId("SAPBAPICreationModel"); //$NON-NLS-1$
							}else{
								wizard.getRegionData().setModelId("SAPRFMCreationModel"); //$NON-NLS-1$
							}
						} catch (CoreException e) {
							//the model id is left unset
						}
						
					} 
					// This cast assumes the wizard's region data is always an EISRegionData.
					EISRegionData data=(EISRegionData)wizard.getRegionData(); 

					data.setEisType("SAP"); //$NON-NLS-1$
					data.setSearchable(false);
					data.setSortable(false);
					data.setAvailableActions(null);
					configureDialog = new WizardDialog(editDomain.getDialogParent(), wizard);
			}
		}
		return configureDialog;
	}
	
	
	
	/**
	 * Checks whether this configure dialog factory will create a dialog for the
	 * specified node.
	 * @param node the page data node
	 */
	
	

	public boolean isFactoryFor(IPageDataNode node) {
		boolean isFactoryFor = false;
		String sdoFactory = ((EISMediatorBeanPageDataNode) node).getJavadoc().getCommentForTag("mediatorFactory"); //$NON-NLS-1$
		// A missing tag gives null, which is treated as "not ours". Only the exact
		// SAPSDOToolsFactory id matches, the same id SAPCBDataNodeProvider reports.
		if(sdoFactory != null && sdoFactory.equals("SAPSDOToolsFactory")){// the tag may be missing from the javadoc //$NON-NLS-1$
			isFactoryFor = true;
		}
		return isFactoryFor;
		
	}
	
}
