package com.ibm.etools.webtools.eis.siebel.pagedata;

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
import com.ibm.etools.webtools.eis.siebel.SiebelPlugin;
import com.ibm.etools.webtools.eis.siebel.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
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
import java.util.Iterator;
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

public class ConfigureDialogFactory extends
	com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory#createConfigureDialog(org.eclipse.swt.widgets.Shell, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public Dialog createConfigureDialog(Shell parent, IPageDataNode node) {


		// The cast fails with ClassCastException for any node that is not an EIS mediator bean
		// node.
		EISMediatorBeanPageDataNode epdn = (EISMediatorBeanPageDataNode) node;
		IFile selection =
			node.getPageDataModel().getResource();
		// Null means no dialog is shown when the page file is gone.
		if (selection == null || !selection.exists())
			return null;

		
		// Get the name of the method representing this node from the code behind
		String returnMethodName = ((ICBDataNode) node).getCodeBehindMethod().getElementName();
		// The SDO field name is recovered from the code-behind getter's name.
		// SiebelCBDataNode.getAdapter uses the same rule, so both show the same name.
		ReverseNamingConventionForEntities rnc = new ReverseNamingConventionForEntities(returnMethodName);
		String nodeName = rnc.sdoDataFieldName();
		
		// Get the JavaModel
		XMLNode thisdom = node.getDOMNode();
		XMLDocument root;
		// The node may be the document itself. Otherwise its owner document is used to locate the
		// code-behind model.
		if (thisdom instanceof XMLDocument)
			root = (XMLDocument) thisdom;
		else
			root = (XMLDocument) thisdom.getOwnerDocument();
		JavaModel jmodel = CBModelUtil.getCBModel(root);

		short action = EISSDOToolsFactory.getActionCodeFromString(CBModelUtil.readSDOAction(epdn.getJavadoc()));

		// Determine if the field named (in lower case) <NodeName>-Sub exists
		// If so, open a special dialog from which the user can select or create one of the existing subfields.
		// Select should add a sub-header that can add the SDO into the getter via instantiating the getter with the
		// sub-SDO argument.
		// Create new should pass in the 'nodeName' of the new subsdo field be created.
		
		NamingConvention rnc2 = new NamingConventionForEntities(nodeName);
		// If a getter already uses this node's result getter as its sub-path, the node is a
		// parent. The sub-node picker opens instead of the wizard.
		String subPath = rnc2.resultGetterName();
		ICBDataNode mediatorgetter = CBModelUtil.findSDOGetterWithSubPath(subPath, epdn);

		if (mediatorgetter != null) {
			// Found an existing mediator that has this mediator as a parent
			// so ask the user to identify which sub-node should be bound.
			ExistingEISSDOConfigureDialog dialog = new ExistingEISSDOConfigureDialog(rnc2.resultFieldName(),((WDOCBPageDataNode) mediatorgetter),
					SiebelPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell());
			return dialog;
		}

		String connectionName =	CBModelUtil.readConnectionName(epdn.getJavadoc());
		Map inputParams = null;
		try {
			// Get the args field in the jmodel and return the map of params.
			inputParams = CBModelUtil.readParameters(rnc2.argNamesFieldName(), jmodel);
			// Keys lose a leading "field." prefix, which is 6 characters. For example,
			// "field.custId" becomes "custId". Other keys pass through unchanged, and a null or
			// empty map is left as is.
			if (inputParams != null && inputParams.size() > 0) {
				Map tomap = new HashMap(inputParams.size());
				for (Iterator entries = inputParams.entrySet().iterator(); entries.hasNext();) {
					Map.Entry entry = (Map.Entry) entries.next();
					String key = (String) entry.getKey();
					// Strip the "field." prefix from parameter names
					if (key.startsWith("field.")) //$NON-NLS-1$
						key = key.substring(6);
					tomap.put(key, entry.getValue());
				}
				inputParams = tomap;
			}
		} catch (JavaModelException e) {
			String message = ResourceHandler.getString("ConfigureDialogFactory.E_retrieveParams"); //$NON-NLS-1$
			IStatus stat = new Status(
					IStatus.WARNING,
					SiebelPlugin.getDefault().getBundle().getSymbolicName(),
					0,
					message,
					e);
			ErrorDialog.openError(
				parent,
				ResourceHandler.getString("ConfigureDialogFactory.E_warning"), //$NON-NLS-1$
				ResourceHandler.getString("ConfigureDialogFactory.E_retrieveParams"), //$NON-NLS-1$
				stat);
			// After the warning, an empty map lets the wizard still open without preset
			// parameters.
			inputParams = new HashMap();
		}

		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		EISSDODataWizard wizard = new EISSDODataWizard(nodeName, action, connectionName,
				inputParams,
				selection.getProject());
		wizard.setWindowTitle(UIResourceHandler.getString("ConfigureDialogFactory.UI_title")); //$NON-NLS-1$
		wizard.setHTMLEditDomain(domain);

		boolean sortable = false;
		// The action is execute. This can be a list. To determine this, we
		// have to inspect the result bean annotation on the EIS methodEntry annotation.
		if (action == 2) {
			List entryheaders = null;
			JavaDocInfo doc = null;
			Object resultBeanid = null;

			try {
				// Get the EIS methodEntry doclet annotation from the body of the method
				doc = JavaCodeUtil.parseJavaDoc(epdn.getCodeBehindMethod().getSource());
				entryheaders = doc.getCommentsForTag("methodEntry"); //$NON-NLS-1$
				// Only the first methodEntry tag is parsed. Its resultBean value is the id to
				// match below.
				Map map = new DocletParser((String) entryheaders.get(0)).parse();
				resultBeanid = map.get("resultBean"); //$NON-NLS-1$
			} catch (JavaModelException e) {
				String message = ResourceHandler.getString("ConfigureDialogFactory.E_findMethods");  //$NON-NLS-1$
				IStatus stat = new Status(
						IStatus.ERROR,
						SiebelPlugin.getDefault().getBundle().getSymbolicName(),
						0,
						message,
						e);
				ErrorDialog.openError(
					parent,
					ResourceHandler.getString("ConfigureDialogFactory.E_error"), //$NON-NLS-1$
						ResourceHandler.getString("ConfigureDialogFactory.E_findMethods"), //$NON-NLS-1$
					stat);
				return null;
			}
			
			try {
				// Search CB model methods for the one with the same resultBean id
				IMethod[] meths = jmodel.getType().getMethods();
				// The first method whose resultBean id equals the wanted id decides the model. If
				// none matches, no model id is set in this branch and sortable stays false.
				for (int i = 0; i < meths.length; i++) {
					// Check the return value
					try {
						JavaDocInfo methDocInfo = JavaCodeUtil.parseJavaDoc(meths[i].getSource());
						if (methDocInfo == null) continue;
						String beanDefID = methDocInfo.getCommentForTag("resultBean"); //$NON-NLS-1$
						if (beanDefID == null) continue;
						Map beanDef = new DocletParser(beanDefID).parse();
						// Methods without Javadoc, or without a resultBean tag, are skipped before
						// the id comparison.
						if (!beanDef.get("id").equals(resultBeanid)) continue; // ignore any that don't match the response id we are looking for. //$NON-NLS-1$
					} catch (JavaModelException e) {
						String message = ResourceHandler.getString("ConfigureDialogFactory.E_retrieveSource", new String[] { meths[i].getElementName() }); //$NON-NLS-1$
						IStatus stat = new Status(
							IStatus.ERROR,
							SiebelPlugin.getDefault().getBundle().getSymbolicName(),
							0,
							message,
							e);
						ErrorDialog.openError(
							parent,
							 ResourceHandler.getString("ConfigureDialogFactory.E_error"), //$NON-NLS-1$
							 ResourceHandler.getString("ConfigureDialogFactory.E_retrieveSource", new String[] { meths[i].getElementName() }), //$NON-NLS-1$
							stat);
						return null;
					}
					
					String rettype = null;
					try {
						rettype = JavaCodeUtil.getResolvedReturnType(meths[i]);
						// A list return type selects the list model and makes the region sortable.
						// Any other return type selects the single object model.
						if (JavaTypeUtil.isListType(rettype, jmodel.getProject())) {
							wizard.getRegionData().setModelId("SiebelDataListCreationModel"); //$NON-NLS-1$
							sortable = true;
						}
						else {
							wizard.getRegionData().setModelId("SiebelDataObjectCreationModel"); //$NON-NLS-1$
						}
					} catch (IllegalArgumentException e1) {
						// An IllegalArgumentException is only printed. The model id keeps its
						// previous value, and the loop still stops at this method.
						e1.printStackTrace();
					} catch (CoreException jme) {
						String message = ResourceHandler.getString("ConfigureDialogFactory.E_beaninfo", new String[] { jmodel.getProject().getName() }); //$NON-NLS-1$
						IStatus stat = new Status(
								IStatus.ERROR,
								SiebelPlugin.getDefault().getBundle().getSymbolicName(),
								0,
								message,
								jme);
						ErrorDialog.openError(
								parent,
								ResourceHandler.getString("ConfigureDialogFactory.E_error"), //$NON-NLS-1$
								ResourceHandler.getString(
									"ConfigureDialogFactory.E_beaninfo", //$NON-NLS-1$
									new String[] { jmodel.getProject().getName()}),
								stat);

						return null;

					} catch (ClassNotFoundException cnfe) {
						String message = ResourceHandler.getString("ConfigureDialogFactory.E_classnotfound", new String[] { rettype, jmodel.getProject().getName() }); //$NON-NLS-1$
						IStatus stat = new Status(
								IStatus.ERROR,
								SiebelPlugin.getDefault().getBundle().getSymbolicName(),
								0,
								message,
								cnfe);
						ErrorDialog.openError(
								parent,
								ResourceHandler.getString("ConfigureDialogFactory.E_error"), //$NON-NLS-1$
								ResourceHandler.getString(
									"ConfigureDialogFactory.E_classnotfound", //$NON-NLS-1$
									new String[] { rettype, jmodel.getProject().getName()}),
								stat);

						return null;
					}
					// Only the first matching method is used
					break;

				}
			} catch (JavaModelException e) {
				String message = ResourceHandler.getString("ConfigureDialogFactory.E_findMethods");  //$NON-NLS-1$
				IStatus stat = new Status(
						IStatus.ERROR,
						SiebelPlugin.getDefault().getBundle().getSymbolicName(),
						0,
						message,
						e);
				ErrorDialog.openError(
					parent,
					ResourceHandler.getString("ConfigureDialogFactory.E_error"), //$NON-NLS-1$
						ResourceHandler.getString("ConfigureDialogFactory.E_findMethods"), //$NON-NLS-1$
					stat);
				return null;
			}
		} else {
			// Default to SiebelDataObject
			try {
				// Any action other than 2 always uses the single object model. A failure to set it
				// is ignored, and the wizard opens anyway.
				wizard.getRegionData().setModelId("SiebelDataObjectCreationModel"); //$NON-NLS-1$
			} catch (CoreException e) {
				// Ignore this
			}
		}
		
		EISRegionData regionData = (EISRegionData) wizard.getRegionData();
		// These region settings apply on every path that reaches here. Searchable is always true,
		// while sortable depends on the list check above.
		regionData.setEisType("Siebel"); //$NON-NLS-1$
		regionData.setSearchable(true);
		regionData.setSortable(sortable);
		// A sortable list region offers only action code 2. Every other region offers codes 1
		// through 4.
		if (sortable) {
			// We permit sorting when the data returned is a list
			// We permit all actions when the data is constructed in the getter or is a single object
			regionData.setAvailableActions(new short[] { 
				2
			});			
		} else {
			regionData.setAvailableActions(new short[] { 
				1, 
				2, 
				3, 
				4
			});
		}
		// The dialog is parented on the active HTML edit domain's dialog parent, not on the shell
		// passed in.
		WizardDialog wizardDialog =
			new WizardDialog(domain.getDialogParent(), wizard);
		return wizardDialog;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory#isFactoryFor(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public boolean isFactoryFor(IPageDataNode node) {
		// This cast throws for nodes that are not EIS mediator bean nodes, so callers must pass
		// only that type.
		EISMediatorBeanPageDataNode epdn = (EISMediatorBeanPageDataNode) node;
		String factory = epdn.getJavadoc().getCommentForTag("mediatorFactory"); //$NON-NLS-1$
		// The comparison is an exact, case-sensitive match against the factory name used by the
		// Siebel access models. A missing tag means this factory is not used.
		if (factory != null && factory.equals("SiebelSDOToolsFactory")) //$NON-NLS-1$
			return true;
		return false;
	}

}
