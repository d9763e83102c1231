package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;

public class WPSOnOffData extends OnOffData {

	private String trueValue;

	// for performance
	static private Class nodeValidatorClass;

	static private Class attributeValidatorClass;
	

	/**
	 * trueValue is the exact attribute value that counts as on.
	 */
	public WPSOnOffData(AVPage page, String[] names, String value, String trueValue) {
		super(page, names, value);
		removeValidator((nodeValidatorClass != null) ? nodeValidatorClass
				: (nodeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.NodeValidator"))); //$NON-NLS-1$
		removeValidator((attributeValidatorClass != null) ? attributeValidatorClass
				: (attributeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.AttributeValidator"))); //$NON-NLS-1$
		
		this.trueValue = trueValue;
	}

	public boolean getBoolean() {
		// True only on an exact, case-sensitive match with trueValue. A null value, any other
		// value, or a null trueValue gives false.
		String value = getValue();
		return value != null && value.equals(trueValue);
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
