/*
 * On/off attribute data whose on state is the exact match of the attribute value against a
 * caller-supplied string. The inherited node and attribute validators are removed.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSOnOffData extends OnOffData {

	private String trueValue;


	public WPSOnOffData(AVPage page, String[] names, String value, String trueValue) {
		super(page, names, value);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		
		this.trueValue = trueValue;
	}

	public boolean getBoolean() {
		String value = getValue();
		// Case-sensitive equality against trueValue, so a null value, or a null trueValue, gives
		// false.
		return value != null && value.equals(trueValue);
	}

}
