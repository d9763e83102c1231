/*
 * Supplies the SAP-specific steps of the generic code-generation contribution. Its overrides
 * create or reload SAPAccessModel instances for the main data, and create or reload
 * SAPHelpValueAccessModel instances for the help-value data described by SAPMediatorMetaData. They
 * also enable the SAP SDO feature on a web nature and return SAPSDOToolsFactory. Help-value models
 * are named through HelpValueNamingConventions and receive a flag from isSetFilter telling whether
 * the help-value metadata carries any selection metadata.
 */
package com.ibm.etools.webtools.eis.sap.wizard.model;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.IEISAccessModel;
import com.ibm.etools.webtools.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.webtools.eis.sap.codebehind.model.SAPAccessModel;
import com.ibm.etools.webtools.eis.sap.codebehind.model.SAPHelpValueAccessModel;
import com.ibm.etools.webtools.eis.sap.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.sap.operations.SAPSDODynamicFeatureOperation;
import com.ibm.etools.webtools.eis.sap.wizard.HelpValueNamingConventions;
import com.ibm.etools.webtools.eis.wizard.model.AbstractCodeGenContrib;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class SAPCodeGenContrib extends AbstractCodeGenContrib {

	protected IEISAccessModel createNewSDOAccessModel(short type, String entityModelDeclaringType, String entityModelPackageName, String entityModelConnectionKey, String entityModelName, Map schemaMap, JavaModel javamodel, Map arguments) throws CoreException, IOException {
		IEISAccessModel sdoAccessModel = null;
		sdoAccessModel = new SAPAccessModel(entityModelDeclaringType, entityModelConnectionKey, entityModelName, schemaMap, javamodel, arguments);
		return sdoAccessModel;
	}
	
	/**
	 * This overload builds the model from an EIS function name with namespace, service, binding
	 * and category details, instead of from an entity declaring type and connection key.
	 */
	protected IEISAccessModel createNewSDOAccessModel(short connectionType,String eisFunctionName, String javaPackageName, String targetNameSpace, String serviceName, String bindingName, String category, JavaModel javamodel, Map schemaMap) throws CoreException, IOException{
		IEISAccessModel sdoAccessModel = null;
		
		sdoAccessModel = new SAPAccessModel(eisFunctionName, targetNameSpace, serviceName, bindingName, category,
											javamodel, schemaMap);
		return sdoAccessModel;
		
	}

	/**
	 * Reloads an existing model by entity name from the Java model and the given classes map
	 * instead of creating a new one.
	 */
	protected IEISAccessModel retrieveExistingSDOAccessModel(String entityModelName, JavaModel javamodel, Map classes) throws JavaModelException, CoreException, IOException{
		return new SAPAccessModel(entityModelName, javamodel, classes);
	}
	
	/**
	 * Does its work at most once per nature: when the feature ids already contain "SAPSDOFeature",
	 * the method returns without doing anything.
	 */
	protected void enableWPAISDOFeature(IProgressMonitor monitor, J2EEWebNatureRuntime nature) throws InvocationTargetException, InterruptedException{
		List featureIds = Arrays.asList(nature.getFeatureIds());
		
		if (!featureIds.contains("SAPSDOFeature")) {
			// The dynamic feature operation runs with the caller's monitor before the feature id
			// is recorded on the nature, so a failure in the operation leaves the id unset.
			new SAPSDODynamicFeatureOperation(nature, getShell()).run(monitor);
			
			try {
				nature.setFeatureIds(new String[] {"SAPSDOFeature"});
			}catch(CoreException e){
				e.printStackTrace();
				// The stack trace is printed, then the CoreException is wrapped in
				// InvocationTargetException with a localized message to fit this method's declared
				// exceptions.
				throw new InvocationTargetException(e ,ResourceHandler.getString("SAPCodeGenContrib.E_add"));	
			}
		}
	}
	
	protected IEISAccessModel retrieveExistingAuxiliarySDOAccessModel(
			CommandMediatorMetaData siblingMetadata, String entityModelPackageName, JavaModel javaModel, Map nameMap) throws JavaModelException, CoreException, IOException {
		// The sibling metadata must be SAPMediatorMetaData or the cast throws ClassCastException;
		// its help-value metadata feeds both the base name and the filter flag.
		SAPMediatorMetaData dataMetadata = (SAPMediatorMetaData) siblingMetadata;
		// Here the base name is derived from the package name, whereas
		// createNewAuxiliarySDOAccessModel derives it from the declaring type.
		return new SAPHelpValueAccessModel(
				HelpValueNamingConventions
						.getHelpValueBaseName(
								entityModelPackageName,
								dataMetadata
										.getHelpValueMetaData()), javaModel, nameMap, isSetFilter(dataMetadata));
	}
	
	
	protected IEISAccessModel createNewAuxiliarySDOAccessModel(
			CommandMediatorMetaData siblingMetadata, String entityModelDeclaringType, String entityModelPackageName, String entityModelConnectionKey, Map schemaMap, JavaModel javamodel, Map arguments) throws CoreException, IOException {
		SAPMediatorMetaData dataMetadata = (SAPMediatorMetaData) siblingMetadata;
		// Besides the base name, the model gets the package name, the literal
		// "SAPSDOToolsFactory", the connection key, schema map, Java model and arguments.
		return new SAPHelpValueAccessModel(
				HelpValueNamingConventions
						.getHelpValueBaseName(
								entityModelDeclaringType,
								dataMetadata
										.getHelpValueMetaData()),
				entityModelPackageName,
				"SAPSDOToolsFactory",
				entityModelConnectionKey, schemaMap, javamodel, arguments, isSetFilter(dataMetadata));
	}
	
	/**
	 * True only when help-value metadata exists and its selection list has at least one entry;
	 * null metadata, a null list or an empty list all give false.
	 */
	private boolean isSetFilter(SAPMediatorMetaData dataMetadata) {
		HelpValueMetaData helpValueMetaData = dataMetadata.getHelpValueMetaData();
		if (helpValueMetaData != null) {
			List selectionMetaData = helpValueMetaData.getSelectionMetaData();
			if (selectionMetaData != null && selectionMetaData.size() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each call returns a new factory instance.
	 */
	protected EISSDOToolsFactory getSDOToolsFactory(){
		return new SAPSDOToolsFactory();
	}
}
