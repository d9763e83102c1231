/* Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards.jbwizard.model), a host
 * framework: a form field of a Java bean the wizard lays out; only the members the project calls. */
package com.ibm.etools.webtools.wizards.jbwizard.model;

import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

public interface IWTJBFormFieldData extends IWTFieldData {
	String getId();

	String getLabel();

	String getInitialValue();

	/** The input tag of the field: text, submit, reset and so on. */
	String getInputType();
}
