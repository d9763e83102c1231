package com.ibm.etools.portal.feature.template;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * A portlet template that can evaluate expressions and
 * provides its operation data model.
 */
public interface IPortletTemplate {
	/**
	 * Evaluates an expression.
	 * @param expression The expression string.
	 * @return The value of the expression as a string.
	 */
	public String evaluateStringValue(String expression);
	/**
	 * Evaluates an expression.
	 * @param expression The expression string.
	 * @return The value of the expression as a boolean.
	 */
	public boolean evaluateBooleanValue(String expression);
	
	/**
	 * PortletProjectGenerator relies on evaluateBooleanValue to pick which operations apply; this
	 * method exposes the template's operation data model.
	 */
	public WTPOperationDataModel getDataModel();
}
