package com.ibm.wps.portlets.framework;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Static HTML-encoding helpers and authentication constants with no instance state. Use them
 * without extending WpsAbstractPortlet.
 */
public class WpsPortletUtils
{
   private static final String COPYRIGHT =
   "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government Users " +
      "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
      "Schedule Contract with Example Vendor.";
	
	/** The provided Authentication type attribute.  */
  public static final String AUTHVALUE = "authMethod";

  /** Single Sign-On value  */
  public static final String USE_SSO = "UseSSO";
  
   /** Username and password value  */
  public static final String USE_PW = "UsePW";
  
   /** Use the browser session to provide authentication value  */
  public static final String USE_BROWSER = "UseBrowser";

  /** Portlet's default resource Bundle */
  private static final String PORTLET_MSG_CAT = "wpsportlets";
  
	 /**
	  *  Translate the unsafe HTML characters to their respective escape code.
	  *  Entities that are already escaped are left as they are.
	  */
	 public static String encodeStr( String strIn )
	 {
	     if (strIn == null)   // Check for null
	         return "";  // nothing to convert
	     
	     // '&' must go first. Otherwise the '&' in the entities inserted below would be escaped
	     // again.
	     strIn = replaceStr(strIn, "&", "&amp;");
			 // Table of HTML-entity replacements
			 Hashtable codes = new Hashtable();
			 codes.put( "<",  "&lt;"   );
			 codes.put( ">",  "&gt;"   );
	     codes.put( "\"", "&quot;" );
	     // Apply each of the translations.
	     Enumeration keys = codes.keys();
	     // Enumeration order is unspecified but does not matter, since none of these replacements
	     // yields another's source character.
	     while (keys.hasMoreElements()) {
	         String key = (String) keys.nextElement();
	         String value = (String) codes.get( key );
	         strIn = replaceStr(strIn, key, value);
	     }
	     return( strIn );
	 } // END encodeStr

	 /**
	  * Substitute one string for another in an existing string.
	  * @param strIn The input string
	  * @param strFrom The string to substitute out
	  * @param strTo The string to substitute in
	  * @return the new string
	  */
	 
	 public static String replaceStr(String strIn,
	                                 String strFrom,
	                                 String strTo) {
	     // Return empty if strIn is null.
	     if (strIn == null) {
	         return "";
	     }
	     // index to beginning of unprocessed data.
	     int next = -1;
	     // index to end of unprocessed data.
	     int index = -1;
	     StringBuffer sb = new StringBuffer();
	     boolean done = false;
	     // The search resumes one past index, the last consumed character. For example,
	     // replaceStr("x<y", "<", "&lt;") gives "x&lt;y".
	     while ((next = strIn.indexOf(strFrom, index+1)) != -1) {
	         done = false;
	    	 // We found one, but we want to check that we don't already have an escape character
	    	 // in which case we won't process.
	    	 // Note that even a single &, such as in "Tom & Jerry" will get converted into &amp; - unless we check first.
	    	 // Check for & in string responses
	         if (strFrom.equals("&")) {
	        	 // check for a following semicolon 
	        	 int semipos = strIn.indexOf(';', next);
	        	 // Only the first ';' after the '&' is checked. "Tom & Jerry;" is escaped because
	        	 // "& Jerry;" is not one of the four entities.
	        	 if (semipos != -1) {
	        		 String match = strIn.substring(next, semipos+1);
	        		 // Don't escape any of these - just skip if we find them.
	        		 if ((match.equals("&amp;")) ||
	        			 (match.equals("&lt;")) ||
	        			 (match.equals("&gt;")) ||
	        			 (match.equals("&quot;"))) {
	        			 // A recognised entity is copied unchanged up to its ';', and the index
	        			 // update resumes after it.
	        			 next = semipos;
	        			 sb.append(strIn.substring(index+1, next+1));
	        			 done = true;
	        		 }
	        	 }
	        	 
	         }
	         if (!done) {
	        	 sb.append(strIn.substring(index+1, next));
	        	 sb.append(strTo);
	         }
	         // Adjust index to next character
	         index = next + strFrom.length() -1;
	     }
	     // With no match, index is still -1, so the entire input is copied.
	     sb.append(strIn.substring(index+1, strIn.length()));
	     return sb.toString();
	 } // END ReplaceStr

}
