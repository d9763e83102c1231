/*
 * Accepts a null or empty value, or a string that Integer.parseInt reads as zero or more. Anything
 * else gives error level 3 and a message formatted from ERR_VALUE.
 */
package com.ibm.etools.portaledit.internal.attrview.validator;

import java.text.MessageFormat;

public class NonNegativeIntValidator extends PortalValidator {
	protected final static int MIN = 0;
	
public NonNegativeIntValidator(String value) {
	super(value);
}
public NonNegativeIntValidator() {
	super();
}
public String getErrorMessage() {
	String message = null;
	
	if (!isValueAllowed()) {
		if (value != null) {
			message = MessageFormat.format(ERR_VALUE, value);
		} else {
			message = ERR_VALUE_EMPTY;
		}
	}
	return message;
}
public int getErrorLevel() {
	int level = 0;
	if (!isValueAllowed())
		level = 3;
	return level;
}
public boolean isValueAllowed() {
	boolean allowed = false;
	String val = value;
	
	// Empty input counts as allowed. "7" passes, while "-1" and "7px" fail, the second through
	// NumberFormatException.
	if (value != null && value.length() >= 1) {
		try {
			if (Integer.parseInt(val) >= MIN) allowed = true;
		}
		catch (NumberFormatException nfe) {
			allowed = false;
		}
	}
	else
		allowed = true;
		
	return allowed;
}
}
