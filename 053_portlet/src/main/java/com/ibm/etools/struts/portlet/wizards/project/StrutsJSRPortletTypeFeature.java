/*
 * Supplies the label and description shown for the JSR 168 Struts portlet type and builds the
 * operation that creates it. When createOperation is called, it first hands the data model to
 * captureDataModel and then returns a new StrutsJSRPortletTypeFeatureOperation built from the same
 * model and portlet info.
 */
package com.ibm.etools.struts.portlet.wizards.project;

import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.struts.portlet.nls.ResourceHandler;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * Extends StrutsPortletTypeFeature to drive creation of a JSR 168 portlet
 * through a StrutsJSRPortletTypeFeatureOperation.
 *
 */
public class StrutsJSRPortletTypeFeature extends StrutsPortletTypeFeature {
	public final static String FEATURE_ID 
		= "com.ibm.etools.struts.portlet.wizards.project.StrutsJSRPortletTypeFeature";
	public final static String PAGE_ID = "StrutsPortletTypeFeaturePage";


	
	/**
	 * Both strings are looked up once, when the feature is constructed, and the getters return
	 * them unchanged.
	 */
	private String label = ResourceHandler.getString("wizard.project.JSR.type.label");
	private String description = ResourceHandler.getString("wizard.project.JSR.type.description");

	public StrutsJSRPortletTypeFeature() {
		super();
	}


	
	public String getLabel() {
		return label;
	}

	

	public String getDescription() {
		return description;
	}


	public WTPOperation createOperation(WTPOperationDataModel model,
			IPortletTypeInfo portletInfo) {
		captureDataModel(model);
		return new StrutsJSRPortletTypeFeatureOperation(model, portletInfo);
	}


}
