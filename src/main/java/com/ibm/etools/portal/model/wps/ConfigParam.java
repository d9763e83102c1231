package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

/** A <config-param> of a legacy concrete portlet: <param-name> and <param-value>. */
public interface ConfigParam extends EObject {
	String getParamName();

	void setParamName(String paramName);

	String getParamValue();

	void setParamValue(String paramValue);
}
