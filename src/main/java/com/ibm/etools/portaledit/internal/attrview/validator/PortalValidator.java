package com.ibm.etools.portaledit.internal.attrview.validator;

import com.ibm.etools.attrview.sdk.AVValidator;

/**
 * A portal AVValidator.
 */
public abstract class PortalValidator  implements AVValidator {

	/**
	 * The Value that will be be validated.
	 * The setValue() method may be used to set a new value.
	 */
	protected String value;
	/**
	 * Error message to be used if the value is not allowed.
	 */
	protected final static String ERR_VALUE = Messages.getString("_UI_PortalValidator.0"); //$NON-NLS-1$
	/**
	 * Error message to be used if the value is empty.
	 */
	protected final static String ERR_VALUE_EMPTY = Messages.getString("_UI_PortalValidator.1"); //$NON-NLS-1$

/**
 * setValue is overridable and runs here before any subclass field is initialized, so overrides
 * must tolerate unset fields.
 */
public PortalValidator(String value) {
	super();
	setValue(value);
}
public PortalValidator() {
	this(null);
}
/**
 * getValue method.
 * @see #setValue
 */
public final String getValue() {
	return value;
}
/**
 * The Value that will be be validated.
 */
public void setValue(String v) {
	value = v;
}
}
