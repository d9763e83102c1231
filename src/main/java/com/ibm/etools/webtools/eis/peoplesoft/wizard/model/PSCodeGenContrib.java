/*
 * Supplies the PeopleSoft-specific pieces of the shared code-generation step: which SDO field type
 * to emit, how to turn on the PeopleSoft SDO feature in a web project, and which access-model
 * classes to build or reopen. The inherited AbstractCodeGenContrib drives the flow and calls these
 * hooks. Each hook either answers from the wizard's region data and action, or builds a
 * PSAccessModel or PSPromptTableAccessModel. Prompt-table models are named from the class prefix
 * plus the first property of the command's component interface, so creating and reopening a model
 * give the same class name.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard.model;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.webtools.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.webtools.eis.operations.EISSDOEnableOperation;
import com.ibm.etools.webtools.eis.peoplesoft.PSSDOToolsFactory;
import com.ibm.etools.webtools.eis.peoplesoft.codebehind.model.PSAccessModel;
import com.ibm.etools.webtools.eis.peoplesoft.codebehind.model.PSPromptTableAccessModel;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class PSCodeGenContrib extends AbstractCodeGenContrib {
	
	/**
	 * Returns "List" only when the region's model id exactly matches the data list creation model;
	 * every other model id gets "DataObject".
	 */
	protected String getSDODataFieldType() {
		return (getRegionData().getModelId().equals("PeopleSoftDataListCreationModel") ? "List" : "DataObject"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Does nothing when the project already lists the PeopleSoft SDO feature, so the enable
	 * operation is skipped on later generations. Otherwise the enable operation runs first and the
	 * feature id is recorded afterwards. If recording fails, the CoreException is printed and
	 * rethrown as an InvocationTargetException with a localized message, and by then the enable
	 * operation has already run.
	 */
	protected void enableWPAISDOFeature(IProgressMonitor monitor, J2EEWebNatureRuntime webRuntime) throws InvocationTargetException, InterruptedException {

		List featureIds = Arrays.asList(webRuntime.getFeatureIds());
		if (!featureIds.contains("PeoplesoftSDOFeature")) { //$NON-NLS-1$
			EISSDOEnableOperation enableOperation = new EISSDOEnableOperation(webRuntime, getShell());
			enableOperation.run(monitor);
			try {
				String[] fIds = new String[1];
				fIds[0] = "PeoplesoftSDOFeature"; //$NON-NLS-1$
				webRuntime.setFeatureIds(fIds);
			} catch (CoreException e) {
				e.printStackTrace();
				throw new InvocationTargetException(e, UIResourceHandler.getString("PSCodeGenContrib.E_add_feature")); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Both overloads pass their arguments unchanged to the matching PSAccessModel constructor.
	 * This one takes the SDO package, class and inner class names; the other takes connection and
	 * binding name prefixes plus a base bean package and class.
	 */
	protected IEISAccessModel createNewSDOAccessModel(short action, String projectName, String projectRoot, String sdopkgName, String sdoclassName, Map sdoInnerClassNames, JavaModel javaModel, Map properties) throws CoreException, IOException {
		return new PSAccessModel(action, projectName, projectRoot, sdopkgName, sdoclassName, sdoInnerClassNames, javaModel, properties);
	}
	
	protected IEISAccessModel createNewSDOAccessModel(short action, String projectName, String projectRoot, String connNamePrefix, String bindNamePrefix, String sdoconBasebeanPkgName, String sdoconBasebeanClassName, JavaModel javaModel, Map properties) throws CoreException, IOException {
		return new PSAccessModel(action, projectName, projectRoot, connNamePrefix, bindNamePrefix, sdoconBasebeanPkgName, sdoconBasebeanClassName, javaModel, properties);
	}

	protected IEISAccessModel retrieveExistingSDOAccessModel(String classNamePrefix, JavaModel javaModel, Map properties) throws JavaModelException, IOException, CoreException {
		return new PSAccessModel(classNamePrefix, javaModel, properties);
	}
	
	/**
	 * The class name is the prefix, then "_PT_", then the fixed-up prompt field name. For prefix
	 * "Order" and first property "EMPLID" it is "Order_PT_" followed by
	 * CBModelUtil.fixupFieldName("EMPLID"). The retrieve method below builds the same name in the
	 * same way.
	 */
	protected IEISAccessModel createNewAuxiliarySDOAccessModel(CommandMediatorMetaData cmd, String classNamePrefix, String serverCode, String outputFolder, Map sdoInnerClassNames, JavaModel javaModel, Map properties) throws IOException, CoreException {
		
		String ptFieldName = getPromptTableFieldName(cmd);
		return new PSPromptTableAccessModel(classNamePrefix + "_PT_" + CBModelUtil.fixupFieldName(ptFieldName), serverCode, outputFolder, sdoInnerClassNames, javaModel, properties); //$NON-NLS-1$
	}

	/**
	 * For every other action value this returns null, so callers must handle a missing
	 * prompt-table model.
	 */
	protected IEISAccessModel retrieveExistingAuxiliarySDOAccessModel(CommandMediatorMetaData cmd, String classNamePrefix, JavaModel javaModel, Map properties) throws JavaModelException, IOException, CoreException {

		// only actions 1 and 3 work on an existing prompt table model
		if (getRContrib().getAction() == 1 || 
              getRContrib().getAction() == 3) {
					
				String ptFieldName = getPromptTableFieldName(cmd);
				return new PSPromptTableAccessModel(classNamePrefix + "_PT_" + CBModelUtil.fixupFieldName(ptFieldName), javaModel, properties); //$NON-NLS-1$
			}
		
		return null;
	}
	
	/**
	 * Expects cmd to be a PeoplesoftMediatorMetaData whose component interface has at least one
	 * property. Any other type throws ClassCastException, and an empty property list throws
	 * IndexOutOfBoundsException.
	 */
	private String getPromptTableFieldName(CommandMediatorMetaData cmd) {
		
		PeoplesoftMediatorMetaData psCmd = (PeoplesoftMediatorMetaData) cmd;
		List properties = (List) psCmd.getComponentInterfaceMetaData().getProperties();
		
		// the prompt table field is the first property
		PropertyMetaData prop = (PropertyMetaData) properties.get(0); 
		return prop.getName();
	}
	
	protected EISSDOToolsFactory getSDOToolsFactory() {
		return new PSSDOToolsFactory();
	}

}
