/*
 * Static helpers for HTTP request handling: coercing a value to int, and testing char-array slices
 * for an exact token match or a contained token, which the body-allowed check builds on.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.wps.state.utils.CharacterUtils;

public class Utilities implements Constants {


	/**
	 * An Integer is unwrapped and a String is parsed, so a non-numeric string throws
	 * NumberFormatException; null or any other type throws IllegalStateException.
	 */
	public static final int getInteger(Object input) {
		if (input instanceof Integer)
			return ((Integer)input).intValue();
		else if (input instanceof String)
			return Integer.valueOf((String)input).intValue();
		else
			throw new IllegalStateException();
	}
    

    /**
     * returns true,if the requested method allows an entity body within the request.
     */
	public static final boolean isEntityBodyAllowed(final char[] method, final int offset, final int length) {
		
		// Only an exact match with one of the four listed tokens gives false; any other method
		// allows a body.
		return      !(isEqual(HTTP_GET_CHAR,method,offset,length)
				    || isEqual(HTTP_HEAD_CHAR,method,offset,length)
				    || isEqual(HTTP_TRACE_CHAR,method,offset,length)
				    || isEqual(HTTP_DELETE_CHAR,method,offset,length)	
				     
		);
	}
	
    public static final boolean isEqual(final char[] token,final char[] method, final int offset, final int length) {
		// A length mismatch, such as a three-char token against a four-char slice, returns false
		// before any characters are compared.
		if (token.length != length)
			return false;
		return CharacterUtils.strcmp(token,0,method,offset,length);
	}
    
    public static final boolean isContained(final char[] needle,final char[] haystack, final int offset, final int length) {
		if (needle.length > length)
			return false;
		return CharacterUtils.strstr(needle,0,needle.length,haystack,offset,length)>=0;
		
	}
}
