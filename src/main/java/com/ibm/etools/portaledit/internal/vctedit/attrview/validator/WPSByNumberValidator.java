/*
 * Accepts an attribute value only if it is a whole number in int range, with a leading plus
 * allowed before a digit.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WPSByNumberValidator extends ValueValidator {
	public WPSByNumberValidator(String name, String[] message, Document doc, NodeList nodes, String root) {
		super(name, message, doc, nodes, root);
	}

	public WPSByNumberValidator() {
		super();
	}
	
	/**
	 * Null passes, as WPSValidationUtil.isNumber treats it.
	 */
	protected boolean isValueOK() {
		return WPSValidationUtil.isNumber(value, true);
		
	}
}
