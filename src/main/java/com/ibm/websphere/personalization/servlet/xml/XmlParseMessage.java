/*
 * Holds one warning or error that the object factory records during a parse, with its arguments,
 * an optional exception, and a document position.
 */
package com.ibm.websphere.personalization.servlet.xml;

/**
 * encapsulates an error, or warning resulting from
 * operations on an xml document
 */
public class XmlParseMessage {

	private static final String COPYRIGHT					= 
		"Licensed Materials - Property of Example Vendor, " 
		+ "\u00a9 Copyright Example Vendor - All Rights reserved.";
		
	/**
	 * Holds either a message key or, when no key was given, the exception's own message.
	 */
	private String _messageKey = null;
	private Object[] _parameters = null;
	private Exception _exception = null;
	/**
	 * Stays -1 when the three-argument constructor is used, meaning no position was known.
	 */
	private int _lineNumber = -1;
	private int _columnNumber = -1;

	public XmlParseMessage(String messageKey, Object[] parameters, Exception e) {
		_messageKey = messageKey;
		_parameters = parameters;
		_exception = e;
	}
	
	/**
	 * Used when a SAX locator or parse exception supplies the line and column.
	 */
	public XmlParseMessage(String messageKey, Object[] parameters, Exception e, int line, int column) {
		_messageKey = messageKey;
		_parameters = parameters;
		_exception = e;
		_lineNumber = line;
		_columnNumber = column;		
	}	
	
	public String getMessageKey() {
		return _messageKey;
	}

	public Object[] getParameters() {
		return _parameters;
	}

	public Exception getException() {
		return _exception;
	}

	public int getLineNumber() {
		return _lineNumber;
	}

	public int getColumnNumber() {
		return _columnNumber;
	}


}
