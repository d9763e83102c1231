/*
 * Supplies SAP-specific settings to the method-based EIS access model: each constructor forwards
 * to the superclass, and two overrides give the template for the mediator getter body and the
 * extra import statements. The first two constructors fix the short code 5, the type name
 * "DataObject" and the factory name "SAPSDOToolsFactory", and the third rebuilds a model from an
 * existing instance name.
 */
package com.ibm.etools.webtools.eis.sap.codebehind.model;

import com.ibm.etools.webtools.eis.codebehind.model.EISAccessModelForMethods;
import com.ibm.etools.webtools.eis.sap.templates.SDOMediatorGetterBodyTemplate;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class SAPAccessModel extends EISAccessModelForMethods {
		
	public SAPAccessModel(String name, String packageName, String eisInterface,
			Map dataModelProperties, JavaModel javaModel, Map properties) 
			throws IllegalArgumentException, CoreException, IOException {
		super((short) 5,
				name, "DataObject", packageName,
				"SAPSDOToolsFactory", eisInterface, dataModelProperties,
				javaModel, properties);		
	}
	/**
	 * The factory name comes after the sub-interface in this superclass constructor, unlike in the
	 * first one, so the argument order must match this overload exactly.
	 */
	public SAPAccessModel(String name, String packageName, String interfaceName,
			String eisInterface, String eisSubInterface, JavaModel javaModel, Map properties) 
			throws IllegalArgumentException, CoreException, IOException {
		super((short) 5,
				name, "DataObject", packageName,
				interfaceName, eisInterface, eisSubInterface,
				"SAPSDOToolsFactory", javaModel, properties);		
	}
	public SAPAccessModel(String instanceName,
			JavaModel javaModel, Map properties) 
	throws IllegalArgumentException, JavaModelException, CoreException, IOException {
		super(instanceName, javaModel, properties);		
	}	
	
	protected IGenerationTemplate getMediatorGetterBodyTemplate() {
		return new SDOMediatorGetterBodyTemplate();
	}
	protected String[] getAdditionalImportStatements() {
		return new String[]{"com.ibm.wps.wpai.mediator.sap.*",
				"com.ibm.wps.wpai.mediator.sap.util.*",
				"com.ibm.wps.wpai.jca.sap.*",
				"javax.naming.*"};
	}
}
