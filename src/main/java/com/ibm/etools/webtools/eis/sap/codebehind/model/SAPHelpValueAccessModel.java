/*
 * Configures the entity-based EIS access model for SAP help values: constructors forward to the
 * superclass with the short code 2 and type name "List", and overrides name the list feature
 * "helpValues" and reuse the SAP mediator getter template.
 */
package com.ibm.etools.webtools.eis.sap.codebehind.model;

import com.ibm.etools.webtools.eis.codebehind.model.EISAccessModelForEntities;
import com.ibm.etools.webtools.eis.sap.templates.SDOMediatorGetterBodyTemplate;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class SAPHelpValueAccessModel extends EISAccessModelForEntities {
	
	/**
	 * Set only by the constructors and read by shouldCreateParamsGetterMethod, so it alone decides
	 * whether a parameters getter is generated.
	 */
	private boolean isSetFilter;
	
	public SAPHelpValueAccessModel(String name, String packageName, String eisInterface,
			String entityFactoryName, Map dataModelProperties, 
			JavaModel javaModel, Map properties, boolean isSetFilter) 
			throws IllegalArgumentException, CoreException, IOException {
		super((short) 2,
				name, "List", packageName, eisInterface, 
				entityFactoryName, dataModelProperties,
				javaModel, properties);		
		this.isSetFilter = isSetFilter;
	}
	public SAPHelpValueAccessModel(String instanceName,
			JavaModel javaModel, Map properties, boolean isSetFilter) 
	throws IllegalArgumentException, JavaModelException, CoreException, IOException {
		super(instanceName, javaModel, properties);
		this.isSetFilter = isSetFilter;
	}	
	protected IGenerationTemplate getMediatorGetterBodyTemplate() {
		return new SDOMediatorGetterBodyTemplate();
	}
	
	protected String getListFeatureName() {
		return "helpValues"; //$NON-NLS-1$
	}
	
	/**
	 * Returns null rather than an array, unlike SAPAccessModel, which lists SAP mediator packages.
	 */
	protected String[] getAdditionalImportStatements() {
		return null;
	}
	
	 protected boolean shouldCreateParamsGetterMethod() {
		return isSetFilter;
	}
	
}
