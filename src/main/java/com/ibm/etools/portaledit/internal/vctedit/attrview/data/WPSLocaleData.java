package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/*
 * A string value for a locale attribute
 */

public class WPSLocaleData extends StringData {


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
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
	
	}

}
