/*
 * Supplies the Siebel-specific pieces of SDO code generation by overriding hooks of
 * AbstractCodeGenContrib. It makes sure the web project's nature carries the SiebelSDOFeature, and
 * builds Siebel access models either from an existing bean or as new code. It also builds
 * pick-list access models whose bean name is the main bean name plus "_PL_" plus the first
 * pick-list field. The retrieve and create paths for pick lists derive that name the same way, so
 * they agree on which bean they refer to.
 */
package com.ibm.etools.webtools.eis.siebel.wizard.model;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.webtools.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.webtools.eis.siebel.SiebelSDOToolsFactory;
import com.ibm.etools.webtools.eis.siebel.codebehind.model.SiebelAccessModel;
import com.ibm.etools.webtools.eis.siebel.codebehind.model.SiebelPickListAccessModel;
import com.ibm.etools.webtools.eis.siebel.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.siebel.operations.SiebelSDODynamicFeatureOperation;
import com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class SiebelCodeGenContrib extends AbstractCodeGenContrib {

	/**
	 * @see com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib#enableWPAISDOFeature(org.eclipse.core.runtime.IProgressMonitor,
	 *      com.ibm.itp.wt.nature.J2EEWebNatureRuntime)
	 */
	protected void enableWPAISDOFeature(IProgressMonitor monitor, J2EEWebNatureRuntime j2eeNature) throws InvocationTargetException, InterruptedException {
		// The feature ids become a List so contains can test membership; when the feature is
		// already present the operation is skipped, so a repeated call does nothing.
		List fids = Arrays.asList(j2eeNature.getFeatureIds());
		if (!fids.contains("SiebelSDOFeature")) {
			SiebelSDODynamicFeatureOperation runner = new SiebelSDODynamicFeatureOperation(j2eeNature, getShell());
			runner.run(monitor);
			// Now add the SiebelSDO feature to the nature.
			try {
				// The array passed to setFeatureIds holds only the Siebel id; none of the ids read
				// into fids are added to it.
				String[] newFeatureIds = new String[1];
				newFeatureIds[0] = "SiebelSDOFeature";
				j2eeNature.setFeatureIds(newFeatureIds);
			} catch (CoreException e) {
				e.printStackTrace();
				// A CoreException from the nature update is wrapped in InvocationTargetException
				// with a localized message, so callers only handle the exception types this method
				// declares.
				throw new InvocationTargetException(e, ResourceHandler.getString("SiebelCodeGenContrib.E_siebelSDOFeature")); //$NON-NLS-1$
			}
		}
	}

	/**
	 * @see com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib#retrieveExistingSDOAccessModel(java.lang.String,
	 *      com.ibm.etools.webtools.javamodel.api.JavaModel, java.util.Map)
	 */
	protected IEISAccessModel retrieveExistingSDOAccessModel(String beanName, JavaModel javaModel, Map codeGenParams) throws JavaModelException, IOException,
			CoreException {
		// For an existing bean only its name is needed; SiebelAccessModel reads the rest through
		// javaModel and codeGenParams.
		return new SiebelAccessModel(beanName, javaModel, codeGenParams);
	}

	/**
	 * @see com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib#createNewSDOAccessModel(short,
	 *      java.lang.String, java.lang.String, java.lang.String, java.lang.String,
	 *      java.util.Map, com.ibm.etools.webtools.javamodel.api.JavaModel,
	 *      java.util.Map)
	 */
	protected IEISAccessModel createNewSDOAccessModel(short action, String beanName, String entityClassName, String controllerClassName, String baseClass,
			Map methodArguments, JavaModel javaModel, Map codeGenParams) throws CoreException, IOException {
		return new SiebelAccessModel(action, beanName, entityClassName, controllerClassName, baseClass, methodArguments, javaModel, codeGenParams);
	}

	/**
	 * Overload for the interface, implementation and primary-key form; every argument is passed
	 * straight to the matching SiebelAccessModel constructor.
	 */
	protected IEISAccessModel createNewSDOAccessModel(short action, String beanName, String interfaceName, String implName, String primaryKey, String baseClass,
			String queryPrimaryKeyArg, JavaModel javaModel, Map codeGenParams) throws CoreException, IOException {
		return new SiebelAccessModel(action, beanName, interfaceName, implName, primaryKey, baseClass, queryPrimaryKeyArg, javaModel, codeGenParams);
	}

	protected String getSDODataFieldType() {
		// The comparison is exact and case-sensitive, so any other model id, such as the
		// data-object one, yields "DataObject"; a null model id would throw here.
		if (getRegionData().getModelId().equals("SiebelDataListCreationModel")) {
			return "List";
		} else {
			return "DataObject";
		}
	}

	/**
	 * @see com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib#retrieveExistingAuxiliarySDOAccessModel(com.ibm.wps.mediator.CommandMediatorMetaData,
	 *      java.lang.String, com.ibm.etools.webtools.javamodel.api.JavaModel,
	 *      java.util.Map)
	 */
	protected IEISAccessModel retrieveExistingAuxiliarySDOAccessModel(CommandMediatorMetaData mediatorMetaData, String beanName, JavaModel javaModel,
			Map codeGenParams) throws JavaModelException, IOException, CoreException {
		// Only actions 1 and 3 get a pick-list model; for any other action null is returned.
		if ((getRContrib().getAction() == 1) || (getRContrib().getAction() == 3)) {
			String fieldName = getPickListFieldName(mediatorMetaData);
			// For example, bean "acct" and first field F give "acct_PL_" followed by whatever
			// fixupFieldName makes of F.
			String auxBeanName = beanName + "_PL_" + CBModelUtil.fixupFieldName(fieldName);
			return new SiebelPickListAccessModel(auxBeanName, javaModel, codeGenParams);
		}
		return null;
	}

	private String getPickListFieldName(CommandMediatorMetaData mediatorMetaData) {
		// The cast fails with ClassCastException for non-Siebel metadata, and get(0) throws if the
		// business component has no fields.
		SiebelMediatorMetaData smmd = (SiebelMediatorMetaData) mediatorMetaData;
		// Uses the first field of the pick list
		return ((FieldMetaData) smmd.getBusinessComponentMetaData().getFieldMetaData().get(0)).getFieldName();
	}

	/**
	 * @see com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib#createNewAuxiliarySDOAccessModel(com.ibm.wps.mediator.CommandMediatorMetaData,
	 *      java.lang.String, java.lang.String, java.lang.String, java.util.Map,
	 *      com.ibm.etools.webtools.javamodel.api.JavaModel, java.util.Map)
	 */
	protected IEISAccessModel createNewAuxiliarySDOAccessModel(CommandMediatorMetaData mediatorMetaData, String beanName, String className,
			String superClassName, Map methodArguments, JavaModel javaModel, Map codeGenParams) throws IOException, CoreException {
		// Same name derivation as in retrieveExistingAuxiliarySDOAccessModel, but here it runs for
		// every action.
		String fieldName = getPickListFieldName(mediatorMetaData);
		String auxBeanName = beanName + "_PL_" + CBModelUtil.fixupFieldName(fieldName);
		return new SiebelPickListAccessModel(auxBeanName, className, superClassName, methodArguments, javaModel,
				codeGenParams);
	}

	/**
	 * @see com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib#getSDOToolsFactory()
	 */
	protected EISSDOToolsFactory getSDOToolsFactory() {
		return new SiebelSDOToolsFactory();
	}

}
