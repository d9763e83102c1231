// Stand-in for the IDE page designer's attribute validators (com.ibm.etools.webedit.common.attrview.validator),
// a host framework: the generic check that attribute data starts with; it accepts every value.
package com.ibm.etools.webedit.common.attrview.validator;

public class AttributeValidator extends ValueValidator {

	protected boolean isValueOK() {
		return true;
	}
}
