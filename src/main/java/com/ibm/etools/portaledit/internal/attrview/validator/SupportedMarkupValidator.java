package com.ibm.etools.portaledit.internal.attrview.validator;

import java.text.MessageFormat;

/**
 * A Validator for markup strings.
 * The value must be non empty and without spaces.
 * 
 * @see #isValueAllowed()
 * @see #setValue(String)
 */
public class SupportedMarkupValidator extends PortalValidator {
	
	protected static String[] validValues = {"html", "chtml", "wml"};

	
public SupportedMarkupValidator(String value) {
	super(value);
}
/**
 * Constructor with no initial value.
 * @see #SupportedMarkupValidator(String)
 */
public SupportedMarkupValidator() {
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
/**
 * Must not be null, non-empty and without spaces.
 * @see #setValue(String)
 */
public boolean isValueAllowed() {
	boolean allowed = true;
	int space = value != null ? value.indexOf(' ') : -1;
	
	if (value == null || value.length() < 1 || space != -1) allowed = false;
	return allowed;
}
}
