package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;

/*
 * A string value for a locale attribute
 */

public class WPSLocaleData extends StringData {

	// for performance
	static private Class nodeValidatorClass;

	static private Class attributeValidatorClass;
	

	/**
	 * WPSLocaleData constructor.
	 * @param page
	 * @param names
	 * @param value
	 */
	public WPSLocaleData(AVPage page, String[] names, String value) {
		super(page, names, value);
		// Removes the generic validators and adds none in their place, so the locale string is not
		// checked by them.
		removeValidator((nodeValidatorClass != null) ? nodeValidatorClass
				: (nodeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.NodeValidator"))); //$NON-NLS-1$
		removeValidator((attributeValidatorClass != null) ? attributeValidatorClass
				: (attributeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.AttributeValidator"))); //$NON-NLS-1$
	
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
