package com.ibm.websphere.personalization.util;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * A set of utilities which assist in security validation and scrubbing of data
 *
 */
public class SecurityUtils {
    private static SecurityUtils _instance = null;
    
    /**
     * Static factory method for obtaining a reference to an instance of this class
     * @return SecurityUtils
     */
    public static SecurityUtils getInstance() {
    	// The instance holds no state, so every caller shares it.
    	if (_instance == null) {
    		_instance = new SecurityUtils();
    	}
    	return _instance;
    }
    /**
     * Check to see if a string is a valid Js variable name
     * @param str
     * @return boolean
     */
	public boolean isValidJsVarName(String str) {
		// matches() must cover the whole string. Null fails, while the empty string and a leading
		// digit pass, because * allows zero characters and there is no first-character rule.
		if (str != null && str.matches("[a-zA-Z0-9_$]*"))
			return true;
		return false;
	}
    /**
     * Check to see if a string is a CSV of valid Js variable name tokens
     * @param str
     * @return boolean
     */
	public boolean isValidCSV(String str) {
		// Empty tokens such as "a,,b", and leading or trailing commas, also pass.
		if (str != null && str.matches("[a-zA-Z0-9_$,]*"))
			return true;
		return false;
	}
    /**
     * Check to see if a string is a valid URL
     * @param str
     * @return boolean
     */
	public boolean isValidUrl(String str) {
		// Null fails and the empty string passes. Every character must belong to the class.
		if (str != null && str.matches("[a-zA-Z0-9_$-\\.~\\:/\\?\\#\\[\\]@!\\&'()\\*\\+,;\\=]*"))
			return true;
		return false;
	}
	/**
	 * Escape HTML-sensitive characters
	 * @param str
	 * @return String - escaped string returned
	 */
	public String escapeHtml(String str) {
	    if (str != null) {	
		    StringBuffer result = new StringBuffer();  
		    StringCharacterIterator iterator = new StringCharacterIterator(str);  
		    char character =  iterator.current();  
		    // Each character is examined once, so the "&amp;" produced for '&' is never escaped
		    // again. For example, "a<b" becomes "a&lt;b", and an empty string returns "".
		    while (character != CharacterIterator.DONE ){  
		      if (character == '&') {  
		        result.append("&amp;");  
		      }  
		      else if (character == '<') {  
		        result.append("&lt;");  
		      }  
		      else if (character == '>') {  
		        result.append("&gt;");  
		      }  
		      else if (character == '\"') {  
		        result.append("&quot;");  
		      }  
		      else if (character == '\'') {  
		        result.append("&#x27;");  
		      } 
		      else if (character == '/') {  
			        result.append("&#x2F;");  
			  }
		      else {  
		        //the char is not a special one  
		        //add it to the result as is  
		        result.append(character);  
		      }  
		      character = iterator.next();  
		    }  
		    return result.toString();
	    }
	    return null;		
	}

	/**
	 * Escape angle brackets only
	 * @param str
	 * @return String - escaped string returned
	 */
	public String escapeJSON(String str) {
	    if (str != null) {	
		    StringBuffer result = new StringBuffer();  
		    StringCharacterIterator iterator = new StringCharacterIterator(str);  
		    char character =  iterator.current();  
		    while (character != CharacterIterator.DONE ){  
		      // Only '<' and '>' are replaced, while quotes and '&' pass through unchanged. For
		      // example, "<a>" becomes "&lt;a&gt;".
		      if (character == '<') {  
		        result.append("&lt;");  
		      }  
		      else if (character == '>') {  
		        result.append("&gt;");  
		      }  
		      else {  
		        result.append(character);  
		      }  
		      character = iterator.next();  
		    }  
		    return result.toString();
	    }
	    return null;			
	}
}
