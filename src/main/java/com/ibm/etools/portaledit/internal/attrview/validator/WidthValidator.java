/*
 * Checks a width string as either a non-negative pixel count or a percentage from 0 to 100. A
 * rejected value gives error level 3 and a message formatted from ERR_VALUE, while null and empty
 * values are accepted.
 */
package com.ibm.etools.portaledit.internal.attrview.validator;

import java.text.MessageFormat;

/**
 * Validates pixel or percentage values. 
 * Accepted format is any of <nonNegativeInteger> or
 * <nonNegativeInteger>%(0% - 100%). 
 *
 */
public class WidthValidator extends PortalValidator {
	protected final static int MIN = 0;
	protected final static int MAX = 100; //percentage


public WidthValidator(String value) {
	super(value);
}
public WidthValidator() {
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
	
	if (value != null && value.length() >= 1) {
		// A trailing % switches to percentage rules: "50%" parses to 50 and passes, "150%" fails
		// the MAX bound, and "%" alone leaves an empty string that parseInt rejects.
		if (value.charAt(value.length() - 1) == '%') {
			val = value.substring(0, value.length() - 1);
			try {
				int i = Integer.parseInt(val);
				if (i >= MIN && i <= MAX) allowed = true;
			}
			catch (NumberFormatException nfe) {
				allowed = false;
			}
		}
		else {
			// Without a percent sign there is no upper bound: "150" passes and "-5" fails.
			try {
				if (Integer.parseInt(val) >= MIN) allowed = true;
			}
			catch (NumberFormatException nfe) {
				allowed = false;
			}
		}
	}
	else
		allowed = true;
		
	return allowed;
}
}
