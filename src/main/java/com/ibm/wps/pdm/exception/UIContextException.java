package com.ibm.wps.pdm.exception;

/**
 * This class represents <i>Exception</i> which has a message key and an optional 
 * String array of parameters for the message.
 */
public class UIContextException extends Exception {
	
	/**
	 * Null when built with the key-only constructor, so callers of getParameters must allow for
	 * null.
	 */
	private String [] parameters;
	
	/**
	 * Constructs an <code>UIContextException</code>. 
	 * 
	 * @param key the error message
	 */
	public UIContextException(String key) {
		super(key);
	}
	
	/**
	 * Constructs an <code>UIContextException</code> with a single string parameter in 
	 * its parameters array.
	 * 
	 * @param key the error message key value
	 * @param parameter the string parameter
	 */
	public UIContextException(String key, String parameter) {
		super(key);
		// A single parameter becomes a one-element array, so readers handle it like the array
		// form.
		parameters = new String[1];
		parameters[0] = parameter;	
	}
	
	/**
	 * Constructs an <code>UIContextException</code> with an array of strings for its parameters.
	 * 
	 * @param key the error message key value
	 * @param parameters the array of strings
	 */
	public UIContextException(String key, String [] parameters) {
		super(key);
		// The array is stored as given, not copied.
		this.parameters = parameters;
	}
	
	/**
	 * Returns the parameters array. 
	 * 
	 * @return String[] parameters array
	 */
	public String[] getParameters() {
		return parameters;
	}

}
