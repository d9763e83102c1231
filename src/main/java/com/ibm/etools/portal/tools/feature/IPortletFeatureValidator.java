/*
 * Validation hook for portlet features: a data model is supplied via setDataModel, and validate
 * takes one of the two operation codes.
 */
package com.ibm.etools.portal.tools.feature;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

public interface IPortletFeatureValidator {

	public final static int VALIDATE_NEW_PROJECT = 1;
	public final static int VALIDATE_ADD_PORTLET = 2;

	public String validate(int operation);
	
	public void setDataModel(WTPOperationDataModel dataModel);
}
