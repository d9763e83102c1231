package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSByNumberValidator;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

public class WPSByNumberData extends AttributeData implements AVNumberComponent {
	// for performance
	static private Class nodeValidatorClass;

	static private Class attributeValidatorClass;

	public WPSByNumberData(AVPage page, String[] names, String value) {
		super(page, names, value);
		// Removes the generic validators and puts WPSByNumberValidator first, so the numeric check
		// runs ahead of anything the superclass left attached.
		removeValidator((nodeValidatorClass != null) ? nodeValidatorClass
				: (nodeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.NodeValidator"))); //$NON-NLS-1$
		removeValidator((attributeValidatorClass != null) ? attributeValidatorClass
				: (attributeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.AttributeValidator"))); //$NON-NLS-1$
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
		// Delegates unchanged to AttributeData.
		return super.compareValue(s, s1);
	}

	public int getNumber() {
		// Parses the value after a leading '+' has been stripped, so "+5" and "5" give the same
		// number.
		return AVNumberPart.parseInteger(getFormattedValue(), 0);
	}

	public String getNumberString() {
		return AVNumberPart.parseIntegerString(getFormattedValue());
	}

	/**
	 * This component always reports no suffix: selection -1 and a null suffix string.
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
		// Strips the '+' only when a digit follows. "+12" becomes "12", while "+", "+a" and null
		// are returned unchanged.
		if (str != null && str.length() > 1 && str.charAt(0) == '+' && Character.isDigit(str.charAt(1)))
			return (str.substring(1));
		return str;
	}
	
	static private Class loadClass(String className) {
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
