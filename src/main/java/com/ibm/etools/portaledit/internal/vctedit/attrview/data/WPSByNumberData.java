/*
 * Numeric attribute data for the attribute view. The inherited node and attribute validators are
 * swapped for a WPSByNumberValidator. Number readers first strip a leading plus sign from the raw
 * value and then parse the rest. There is no unit suffix.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSByNumberValidator;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSByNumberData extends AttributeData implements AVNumberComponent {

	public WPSByNumberData(AVPage page, String[] names, String value) {
		super(page, names, value);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		// Added first, so this validator runs before any validator that remains in the chain.
		addValidatorFirst(new WPSByNumberValidator());
	}
	
	/**
	 * Compares two values and returns whether they are equal.
	 * 
	 * @return true: equal
	 *         false: not equal
	 * @param s String
	 * @param s1 String
	 */
	@Override
	public boolean compareValue(String s, String s1) {
		return super.compareValue(s, s1);
	}

	public int getNumber() {
		// Parses the value after the plus sign is stripped, handing 0 to AVNumberPart.parseInteger
		// as its second argument.
		return AVNumberPart.parseInteger(getFormattedValue(), 0);
	}

	public String getNumberString() {
		return AVNumberPart.parseIntegerString(getFormattedValue());
	}

	/**
	 * The value has no suffix part, so the suffix selection is -1 and the suffix string is null.
	 */
	public int getSuffixSelection() {
		return -1;
	}

	public String getSuffixString() {
		return null;
	}

	// strips a leading '+' in front of a digit
	private String getFormattedValue() {
		String str = getValue();
		// The plus sign is removed only when a digit follows it, so "+12" becomes "12", while "+",
		// "+x" and null pass through unchanged.
		if (str != null && str.length() > 1 && str.charAt(0) == '+' && Character.isDigit(str.charAt(1)))
			return (str.substring(1));
		return str;
	}
	
}
