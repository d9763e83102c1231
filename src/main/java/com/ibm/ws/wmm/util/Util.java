package com.ibm.ws.wmm.util;

public class Util
{

	public static String getTruncatedDN(String dn) 
	{ 		
	   // Keeps at most 254 characters, then lowercases in the default locale.
	   if (dn.length()>254){ 			
		   dn = dn.substring(0, 254);  		
	   }   	
	   dn = dn.toLowerCase();
	   return dn;
	}
	
	
	public static String formatToXMLCompatibleData(String str)
	{
		if( str == null || ( str != null && str.trim().equalsIgnoreCase("") ))
			return new String("");

    	// Ampersands go first so later entities are not escaped twice: "<" becomes "&lt;", not
    	// "&amp;lt;".
    	String temp1 = replaceAll(str, "&", "&amp;");   	
    	String temp2 = replaceAll(temp1, "<", "&lt;");      	
    	String temp3 = replaceAll(temp2, ">", "&gt;");   	
    	String temp4 = replaceAll(temp3, "'", "&apos;");  	
    	return replaceAll(temp4, "\"", "&quot;");
	}
	
	
	/**
     * Format a string for the database - all single quotes (') are changed to
     * two single quotes ('').
     */
    public static String formatValueForDB(String importStr)
    { 	   	
    	return replaceAll (importStr, "\'", "\'\'");
    }

    /**    
     * @param source original string to replace it's substring    
     * @param pattern substring to be replaced
     * @param replacement new substring replace original one    
     * @return The source string with replaced substring    
     */  
    public static final String replaceAll(String source, String pattern, String replacement)
    { 
    	if (source == null) { 
    		return null; 
    	} 
    	if (pattern == null)
    	{ 
    		pattern = ""; 
    	} 
    	if (replacement == null) 
    	{ 
    		replacement = ""; 
    	}  
    	int pos = source.indexOf(pattern); 
    	while ( pos != -1 )  
    	{ 
    		source = source.substring(0,pos) + replacement + source.substring
    			( pos +pattern.length());	
    		// Resumes after the inserted text, so a replacement containing the pattern, such as
    		// "''" for "'", is not rescanned.
    		pos = source.indexOf( pattern, pos + replacement.length()); 
    	} 
    	return source; 
    }

}
