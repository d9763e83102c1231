/*
 * Builds the configure dialog for a code-behind page data node whose javadoc names
 * "peoplesoftSDOToolsFactory" as its mediator factory, which isFactoryFor checks.
 * createConfigureDialog derives an SDO data field name from the node's getter. If a result getter
 * already exists for that name, it returns an existing-result dialog. Otherwise it builds an
 * EISSDODataWizard from the action, connection name and stored parameters read from the javadoc
 * and the code-behind model. For action code 2 it picks a list or single-object creation model
 * from the return type of the getter whose resultBean id matches. Java model read failures show an
 * error dialog and return null, except parameter loading, which only warns.
 */
package com.ibm.etools.webtools.eis.peoplesoft.pagedata;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.nodes.WDOCBPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.util.DocletParser;
import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.webtools.eis.codebehind.model.NamingConvention;
import com.ibm.etools.webtools.eis.codebehind.model.NamingConventionForEntities;
import com.ibm.etools.webtools.eis.codebehind.model.ReverseNamingConventionForEntities;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.webtools.eis.peoplesoft.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.ui.ExistingEISSDOConfigureDialog;
import com.ibm.etools.webtools.eis.wizard.EISSDODataWizard;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog factory for PeopleSoft EIS
 */
public class ConfigureDialogFactory extends com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory {

	/**
	 * Returns null when the page resource is missing or no longer exists, or after any error
	 * dialog in the action-2 branch, so callers must handle null. The casts to
	 * EISMediatorBeanPageDataNode and ICBDataNode require a node for which isFactoryFor returned
	 * true.
	 */
	public Dialog createConfigureDialog(Shell parentShell, IPageDataNode pdn) {
		Dialog result = null;
		EISMediatorBeanPageDataNode eisPdn = (EISMediatorBeanPageDataNode) pdn;
		IFile sourceFile = pdn.getPageDataModel().getResource();
		if (sourceFile == null || !sourceFile.exists()) {
			return null;
		}
		String javaGetter = ((ICBDataNode) pdn).getCodeBehindMethod().getElementName();
		// The reverse naming convention turns the getter name into the SDO field name.
		// NamingConventionForEntities then uses that name to derive the result getter and
		// argument-names field looked up below.
		String sdoDataFieldName = new ReverseNamingConventionForEntities(javaGetter).sdoDataFieldName();
		
		// Get the JavaModel representing this document's code behind data model
		XMLNode domNode = pdn.getDOMNode();
		XMLDocument doc;
		// The node may be the document itself or a node inside it; either way its owning
		// XMLDocument locates the code-behind JavaModel.
		if (domNode instanceof XMLDocument)
			doc = (XMLDocument) domNode;
		else
			doc = (XMLDocument) domNode.getOwnerDocument();
		JavaModel javaModel = CBModelUtil.getCBModel(doc);

		String action = CBModelUtil.readSDOAction(eisPdn.getJavadoc());
		// The action string from the javadoc becomes a short code, and only the value 2 takes the
		// method-scanning branch further down.
		short actionCode = EISSDOToolsFactory.getActionCodeFromString(action);

		NamingConvention namingConvention = new NamingConventionForEntities(sdoDataFieldName);
		String resultGetterName = namingConvention.resultGetterName();
		// When a result getter already exists beneath this node, no wizard is built. The
		// existing-result dialog is parented to the active workbench window's shell, not to
		// parentShell.
		ICBDataNode result_pdn = CBModelUtil.findSDOGetterWithSubPath(resultGetterName, eisPdn);
		if (result_pdn != null) {
			return new ExistingEISSDOConfigureDialog(namingConvention.resultFieldName(), (WDOCBPageDataNode) result_pdn,
					PeoplesoftPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell());
		}

		String connectionId = CBModelUtil.readConnectionName(eisPdn.getJavadoc());
		
		Map args = null;
		try {
			// Stored parameters are read from the code-behind field named by argNamesFieldName.
			args = CBModelUtil.readParameters(namingConvention.argNamesFieldName(), javaModel);
		} catch (JavaModelException e) {
			Status status = new Status(
				IStatus.WARNING,
				PeoplesoftPlugin.getDefault().getBundle().getSymbolicName(),
				0,
				ResourceHandler.getString("ConfigureDialogFactory.E_retrieveParams"),
				e);
			ErrorDialog.openError(
				parentShell,
				ResourceHandler.getString("ConfigureDialogFactory.E_warning"),
				ResourceHandler.getString("ConfigureDialogFactory.E_retrieveParams"),
				status);
			// An empty map lets the wizard still open, with no parameters, after the warning.
			args = new HashMap();
		}

		// The same edit domain is handed to the wizard and later supplies the WizardDialog's
		// parent.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();

		// Set up the EIS SDO data wizard
		EISSDODataWizard wizard = new EISSDODataWizard(sdoDataFieldName, actionCode, connectionId, args, sourceFile.getProject());
		wizard.setWindowTitle(UIResourceHandler.getString("ConfigureDialogFactory.UI_title"));
		
		wizard.setHTMLEditDomain(domain);
		
		// Becomes true only when the matched getter returns a list type, and it then limits the
		// available actions.
		boolean sortable = false;
		if(actionCode == 2){
		    IMethod[] methods = null;
			String javadoc = null;
			Object resultBean = null;
			Object beanName = null;
			DocletParser parser = null;
			
	    	try {
				javadoc = eisPdn.getCodeBehindMethod().getSource();
				JavaDocInfo doclet = JavaCodeUtil.parseJavaDoc(javadoc);
				List methodEntries = (List) doclet.getCommentsForTag("methodEntry");
				// Only the first methodEntry tag is parsed; its resultBean value is the id each
				// getter is matched against.
				parser = new DocletParser((String) methodEntries.get(0));
				Map entryTags = parser.parse();
				resultBean = entryTags.get("resultBean");
				methods = javaModel.getType().getMethods();
	    	} catch (JavaModelException e) {
				Status status = new Status(
						IStatus.ERROR,
						PeoplesoftPlugin.getDefault().getBundle().getSymbolicName(),
						0,
						ResourceHandler.getString("ConfigureDialogFactory.E_findMethods"),
						e);
					ErrorDialog.openError(
						parentShell,
						ResourceHandler.getString("ConfigureDialogFactory.E_error"),
						ResourceHandler.getString("ConfigureDialogFactory.E_findMethods"),
						status);
					return null;	    			
	    	}
	    	
		    // Find the getter whose result bean matches the one named in the method entry
		    for (int i = 0; i < methods.length; i++) {
		    	JavaDocInfo doc1;
				try {
					doc1 = JavaCodeUtil.parseJavaDoc(methods[i].getSource());
				} catch (JavaModelException e) {
					Status status = new Status(
							IStatus.ERROR,
							PeoplesoftPlugin.getDefault().getBundle().getSymbolicName(),
							0,
							ResourceHandler.getString("ConfigureDialogFactory.E_retrieveSource",
									new String[]{methods[i].getElementName()}),
							e);
						ErrorDialog.openError(
							parentShell,
							ResourceHandler.getString("ConfigureDialogFactory.E_error"),
							ResourceHandler.getString("ConfigureDialogFactory.E_retrieveSource",
									new String[]{methods[i].getElementName()}),
							status);
						// Failing to read the source of any one method aborts the whole dialog.
						return null;
				}
		    	if(doc1 == null) {
		    		continue;
		    	}
		    	String resultBeanId = (String) doc1.getCommentForTag("resultBean");
		    	if(resultBeanId != null){
		    		parser = new DocletParser(resultBeanId);
		    		beanName = parser.parse().get("id");
		    		// The break after a match stops at the first matching getter. If none matches,
		    		// the model id stays at the wizard's default and sortable stays false.
		    		if (beanName.equals(resultBean)){
		    			String typeName = null;
		    			try {
			    			typeName = JavaCodeUtil.getResolvedReturnType(methods[i]);
		    				// The return type is resolved against the code-behind project; a
		    				// CoreException or ClassNotFoundException here aborts with an error
		    				// dialog.
		    				if(JavaTypeUtil.isListType(typeName, javaModel.getProject())){	    					
					    		wizard.getRegionData().setModelId("PeopleSoftDataListCreationModel");
					    		sortable = true;
		    				}
		    				else{
					    		wizard.getRegionData().setModelId("PeopleSoftDataObjectCreationModel");	    			    		    					
		    				}
		    			} catch(IllegalArgumentException iae) {
		    				iae.printStackTrace();
		    			} catch (CoreException e) {
					    	Status status = new Status(
									IStatus.ERROR,
									PeoplesoftPlugin.getDefault().getBundle().getSymbolicName(),
									0,
									ResourceHandler.getString("ConfigureDialogFactory.E_beaninfo",
											new String[]{javaModel.getProject().getName()}),
									e);
								ErrorDialog.openError(
									parentShell,
									ResourceHandler.getString("ConfigureDialogFactory.E_error"),
									ResourceHandler.getString("ConfigureDialogFactory.E_beaninfo",
											new String[]{javaModel.getProject().getName()}),
									status);
								return null;
						    	
						} catch (ClassNotFoundException e) {
							Status status = new Status(
									IStatus.ERROR,
									PeoplesoftPlugin.getDefault().getBundle().getSymbolicName(),
									0,
									ResourceHandler.getString("ConfigureDialogFactory.E_classnotfound",
											new String[]{typeName, javaModel.getProject().getName()}),
									e);
								ErrorDialog.openError(
									parentShell,
									ResourceHandler.getString("ConfigureDialogFactory.E_error"),
									ResourceHandler.getString("ConfigureDialogFactory.E_classnotfound",
											new String[]{typeName, javaModel.getProject().getName()}),
									status);
								return null;
						}
		    			break;
		    		}
		    	}
		    }
		} else {
			// all other actions use the data object model
		    try {
			    // Every action other than 2 uses the single-object creation model.
			    wizard.getRegionData().setModelId("PeopleSoftDataObjectCreationModel");
			} catch (CoreException e1) {
			}								    	
		}
	    
		// Set PeopleSoft specific data
		EISRegionData regionData = (EISRegionData) wizard.getRegionData();
    	regionData.setEisType("Peoplesoft");
    	regionData.setSearchable(true);
    	regionData.setSortable(sortable);
	    // A sortable list result offers only action 2; otherwise actions 1 through 4 are offered.
	    if(sortable) {
	    	regionData.setAvailableActions(new short[]{2});
	    }
	    else {
	    	regionData.setAvailableActions(new short[]{1, 
	    											2, 
	    											3, 
	    											4});
	    }
		
		// The dialog's parent comes from the edit domain rather than parentShell.
		result = new WizardDialog(domain.getDialogParent(), wizard);
		return result;
	}

	/**
	 * True only when the javadoc's mediatorFactory tag equals "peoplesoftSDOToolsFactory", the id
	 * PSCBDataNodeProvider reports; a missing tag gives false. The cast requires an
	 * EISMediatorBeanPageDataNode.
	 */
	public boolean isFactoryFor(IPageDataNode node) {
		EISMediatorBeanPageDataNode eisNode = (EISMediatorBeanPageDataNode) node;
		JavaDocInfo javaDocInfo = eisNode.getJavadoc();
		String factoryId = javaDocInfo.getCommentForTag("mediatorFactory");
		return factoryId != null && factoryId.equals("peoplesoftSDOToolsFactory");
	}

}
