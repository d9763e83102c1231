package com.ibm.wps.security;

/**
 * Delegates to the <code>com.ibm.ws.security.util.Base64Coder</code> class.
 * This class has no <code>init()</code> method and all the methods for base64 encode and decode
 * are static methods.
 */
public class Base64Coder {
	
	/**
	 * Decodes the base64 encoded byte array
	 * 
	 * @param arg A byte array that contains base64 encoded string.
	 * @return A byte array of the decoded string.
	 */
	public static final byte[] base64Decode(byte[] arg){
	    // This class adds no checks or state of its own. Null or malformed input behaves exactly
	    // as the delegate does.
	    return com.ibm.ws.security.util.Base64Coder.base64Decode(arg);
	}

	/**
	 * Decodes the base64 encoded string.
	 * 
	 * @param arg A base64 encoded string.
	 * @return A decoded string.
	 */	
	public static final String base64DecodeNew(String arg){
	    // This delegates to a different method from the String overload of base64Decode below.
	    // Keep the two distinct when editing.
	    return com.ibm.ws.security.util.Base64Coder.base64DecodeNew(arg);
	}
	
	/**
	 * Decodes the base64 encoded string.
	 * 
	 * @param arg A base64 encoded string.
	 * @return A decoded string.
	 */		
	public static final String base64Decode(String arg){
	    return com.ibm.ws.security.util.Base64Coder.base64Decode(arg);
	}

	/**
	 * Encodes a byte array with the Base64 encoding.
	 * 
	 * @param arg
	 *            The byte array to be encoded.
	 * @return A byte array that is Base64 encoded value
	 */
	public static final byte[] base64Encode(byte[] arg) {
	    // Byte arrays stay byte arrays and Strings stay Strings. No charset conversion happens
	    // here.
	    return com.ibm.ws.security.util.Base64Coder.base64Encode(arg);		
	} 

	/** 
	 * Encodes a String into a Base64 text
	 * 
	 * @param arg
	 * 	A string that needs to be encoded to Base64 text.
	 * @return 
	 * 	A String that is Base64 encoded.
	 */	
	public static final String base64Encode(String arg){
	    return com.ibm.ws.security.util.Base64Coder.base64Encode(arg);
	}
}
