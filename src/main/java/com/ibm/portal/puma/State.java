package com.ibm.portal.puma;

/**
 * This is the interface for <code>UserState</code> and <code>GroupState</code> classes. It is referenced by
 * <code>Validator</code> implementations. State instances are transferable between validations.
 *
 * @see             com.ibm.portal.puma.UserState
 **/

public interface State {

/**
 * String constant representing state name.
 **/
	static final String IS_EMPTY = "isEmpty"; //$NON-NLS-1$
/**
 * String constant representing state name.
 **/
	static final String NOT_EQUAL = "notEqual"; //$NON-NLS-1$
/**
 * String constant representing state name.
 **/
	static final String EXISTS = "exists"; //$NON-NLS-1$
/**
 * String constant representing state name.
 **/
	static final String VALID = "valid"; //$NON-NLS-1$
/**
 * String constant representing state name.
 **/
	static final String NOT_VALID = "notValid"; //$NON-NLS-1$
/**
 * String constant representing state name.
 **/
	static final String TO_SHORT = "tooShort"; //$NON-NLS-1$
/**
 * String constant representing state name.
 **/
	static final String TO_LONG = "tooLong"; //$NON-NLS-1$

/**
 * getState Retrieves the state of a specific property (Set in previous validation).
 **/
	String getState(String name);

/**
 * setState Sets a state for a specific property.
 * @param name property name (e.g. important attributeName)
 * @param value state name or value
 * @see State#EXISTS
 * @see State#IS_EMPTY
 * @see State#NOT_EQUAL
 **/
	void setState(String name, String value);

/**
 * Get current state of validation (set in previous <code>Puma.validate</code> invocation).
 * @return Returns <code>true</code> if last validation was successful, otherwise <code>false</code>.
 */
	boolean isValid();

/**
 * Get current state of validation (set in previous <code>Puma.validate</code> invocation) for the given user property.
 * @param property attributeName or getter method (e.g. <code>setColor</code>, <code>color</code> or <code>userId</code>).
 * @return Returns a <code>String</code> representing state of validation for the given property.
 */
	String getStatus(String property);

/**
 * Stores property name of previous validation .
 */
	public String getOffendingAttribute();

/**
 * Stores minimum value of previous validation .
 */
	public int getMin();

/**
 * Stores maximum value of previous validation .
 */
	public int getMax();

/**
 * Stores actual value of previous validation .
 */
	public int getActual();

/**
 * Stores used charset of previous validation .
 */
	public String getCharset();

/**
 * Stores extra information of previous validation .
 */
	public String getExtra();

/**
 * Invoked by validation process.
 */
	void setEnvironment(int min, int max, int actual, String charset, String extra);

}
