/*
 * Reuses the PeopleSoft access model for prompt tables. The map-based constructor fixes the action
 * to 2 and the scope retrieval key to "DataObject". The list feature and the parameters getter
 * method are both turned off.
 */
package com.ibm.etools.webtools.eis.peoplesoft.codebehind.model;

import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class PSPromptTableAccessModel extends PSAccessModel {

	public PSPromptTableAccessModel(String schemaFile, JavaModel javaModel,Map afData) throws IllegalArgumentException,JavaModelException,CoreException,IOException {
		super(schemaFile,javaModel,afData);
	}

	public PSPromptTableAccessModel(String scopeName, String entityName, String context, Map metaData, JavaModel javaModel, Map scopeMap) throws IllegalArgumentException,CoreException,IOException {
		super((short) 2,scopeName,"DataObject",entityName,context,metaData,javaModel,scopeMap);
	}
	
	
	/**
	 * Returning null here overrides the action-based list naming in PSAccessModel, so action 3
	 * never reads metadata.
	 */
	protected String getListFeatureName() {
		return null;
	}
	
	protected boolean shouldCreateParamsGetterMethod() {
		return false;
	}
}
