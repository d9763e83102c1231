// Stand-in for the IDE page designer's attribute validators (com.ibm.etools.webedit.common.attrview.validator),
// a host framework: checks the value of a data before it is set.
package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVValidator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public abstract class ValueValidator implements AVValidator {
	protected String name;
	protected String value;

	public ValueValidator() {
	}

	public ValueValidator(String name, String[] message, Document doc, NodeList nodes, String root) {
		this.name = name;
	}

	public boolean isValid(AVData data) {
		value = data.getValue();
		return isValueOK();
	}

	protected abstract boolean isValueOK();
}
