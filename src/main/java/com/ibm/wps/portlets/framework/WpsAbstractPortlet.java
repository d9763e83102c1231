package com.ibm.wps.portlets.framework;

import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;

import java.io.IOException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * Common base class for portlets, providing message placeholder
 * substitution, SSO credential lookup and HTML encoding helpers.
 * <p>
 * Encodes string segments by replacing &amp;,
 * &lt;, &gt; and double quote (") with their corresponding 
 * &amp;, &lt;, &gt; and &quot; forms.
 */
public abstract class WpsAbstractPortlet extends AbstractPortlet {

	private static final String COPYRIGHT = "@copyright module";
	
	/** The provided Authentication type attribute.  */
    public static final String AUTHVALUE = "authMethod";

    /** Single Sign-On value  */
    public static final String USE_SSO = "UseSSO";
    
     /** Username and password value  */
    public static final String USE_PW = "UsePW";
    
     /** Use the browser session to provide authentication value  */
    public static final String USE_BROWSER = "UseBrowser";

    /** Portlet's default resource Bundle */
    private static final String PORTLET_MSG_CAT = "com.ibm.wps.portlets.framework.wpsportlets";

    /**
     * Check if the browser is supported. This implementation
     * always reports the browser as supported.
     */
    public boolean browserCheck(PortletRequest request) throws PortletException, IOException
    {
        // Every browser is reported as supported, so callers never take the unsupported path.
        return true;
    }
    
    /**
     * <pre>
     * Replace the old values with the new values.
     * </pre>
     * @param message String containing the message
     * @param oldValue two-character placeholder to replace
     * @param newValue String containing the new value.
     * @return new String with value set.
     */
    public String substitute(java.lang.String message, java.lang.String oldValue, java.lang.String newValue ){
               
        // The placeholder is assumed to be two characters long, since two are removed at each
        // match. For example, substitute("%1 of %1", "%1", "5") gives "5 of 5".
        int subLoc = message.indexOf(oldValue);
        while (subLoc != -1) {
            String beforeSub = message.substring(0, subLoc);
            String afterSub = message.substring(subLoc + 2);
            StringBuffer msgBuf = new StringBuffer(new StringBuffer().append(beforeSub).append(afterSub).toString());
            msgBuf.insert(subLoc, newValue);            
			message = msgBuf.toString();
			subLoc = message.indexOf(oldValue, subLoc + String.valueOf(newValue).length());
		}

        return message;
    }

    public String replace(java.lang.String message, java.lang.String newValue1)
    {
        return substitute(message, "%1", newValue1);
    }

    public String replace(java.lang.String message, java.lang.String newValue1, java.lang.String newValue2)
    {
    	// %1 is filled before %2, so a newValue1 that contains "%2" is itself replaced in the
    	// second pass. replace("%1 of %2", "3", "7") gives "3 of 7".
    	String newMessage = substitute(message, "%1", newValue1);
        return substitute(newMessage, "%2", newValue2);
    }

    public String replace(java.lang.String message, java.lang.String newValue1, java.lang.String newValue2,
    	java.lang.String newValue3)
    {
    	String newMessage = substitute(message, "%1", newValue1);
    	newMessage =  substitute(newMessage, "%2", newValue2);
        return substitute(newMessage, "%3", newValue3);
    }    
    
    /**
     * Given a subject and a class name, return an array containing
     * the value of the principals.
     * 
     * @exception PortletException is thrown if the class cannot be found
     */
    public static String[] getPrincipals(Subject localSubject, String className) throws PortletException
    {
        try {
            // Only principals of exactly the named class or its subclasses are returned, each cast
            // to Principal. Their order follows the Subject's set.
            Object[] objs = localSubject.getPrincipals((Class) Class.forName(className)).toArray();
            // No matching principal yields null, not an empty array. Callers must check for null.
            if (null == objs || 0 == objs.length) {
                return null;
            } else {
                String[] values = new String[objs.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = ((Principal)objs[i]).getName();
                }
                return values;
            }
        }
        catch (ClassNotFoundException cnfe) {
        	// A missing class is reported as a PortletException carrying the original cause.
        	throw new PortletException(
        	        new StringBuffer().append("Class ").append(className).append(" could not be found").toString(), cnfe);
        }
    }

    /**
     * Get the SSO user name from the credential vault.
     * @return String - user name
     */
    public static String getSSOUserName(PortletContext context, PortletRequest request) throws PortletException
    {
    	String userName = null;
		CredentialVaultService cvs = (CredentialVaultService) context
				.getService(CredentialVaultService.class);    	
        Subject sub = cvs.getUserSubject(request);
        // Only the first user id principal is used. The result is null when the subject has none.
        String[] uid = getPrincipals(sub, "com.ibm.wps.sso.UserIdPrincipal");
        if (uid != null)	{
        	userName = uid[0];
        }
        return userName;
    }
    /**
     * Get the SSO password.
     * @param context the portlet context
     * @param request the portlet request
     * @return String containing the password.
     * @throws PortletException
     */
    public static String getSSOPassword(PortletContext context, PortletRequest request) throws PortletException
    {
    	String password = null;
		CredentialVaultService cvs = (CredentialVaultService) context
				.getService(CredentialVaultService.class);    	
        Subject sub = cvs.getUserSubject(request);
        // The password is the name of the first PasswordCredential principal. The result is null
        // when there is none.
        String[] passwordArray = getPrincipals(sub, "com.ibm.wps.sso.PasswordCredential");
        if( passwordArray != null ){
            password = passwordArray[0];
        }
        return password;
    }
    
 	/**
	 *  Translate the unsafe HTML characters to their respective escape code.
	 *  Entities that are already escaped are left as they are.
	 @param strIn The string which is to have invalid characters escaped
	 @return the escaped string, or an empty string for null
	 * */
	 public static String encodeStr(String strIn) {
	     // Check for null
	     if (strIn == null) {
	         return "";  // nothing to convert
	     }
	     // '&' is escaped first. Otherwise the '&' in the &lt;, &gt; and &quot; inserted below
	     // would be escaped a second time.
	     strIn = replaceStr(strIn, "&", "&amp;");
		 // Table of HTML-entity replacements
		 Hashtable codes = new Hashtable();
		 codes.put( "<",  "&lt;"   );
		 codes.put( ">",  "&gt;"   );
         codes.put( "\"", "&quot;" );
         // Apply each of the translations.
	     Enumeration keys = codes.keys();
	     // Hashtable order is unspecified. That is harmless here because none of these three
	     // replacements produces another's source character.
	     while ( keys.hasMoreElements() ) {
	         String key = (String)keys.nextElement();
	         String value = (String)codes.get(key);
	         strIn = replaceStr(strIn, key, value);
	     }
	     return strIn;
	 } 
	 /**
	  * Substitute one string for another in an existing string.
	  * @param strIn The input string
	  * @param strFrom The string to substitute out
	  * @param strTo The string to substitute in
	  * @return a new string constucted from strIn with strTo swapped in for strFrom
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
	     // index marks the last character already consumed, so each search starts one past it. For
	     // example, replaceStr("a&b", "&", "&amp;") gives "a&amp;b".
	     while ((next = strIn.indexOf(strFrom, index+1)) != -1) {
	         done = false;
	    	 // We found one, but we want to check that we don't already have an escape character
	    	 // in which case we won't process.
	    	 // Note that even a single &, such as in "Tom & Jerry" will get converted into &amp; - unless we check first.
	    	 // Check for & in string responses
	         if (strFrom.equals("&")) {
	        	 // check for a following semicolon 
	        	 int semipos = strIn.indexOf(';', next);
	        	 // Only the first ';' after the '&' is examined. In "A & B;" the candidate is "&
	        	 // B;", which is not an entity, so that '&' is escaped.
	        	 if (semipos != -1) {
	        		 String match = strIn.substring(next, semipos+1);
	        		 // Don't escape any of these - just skip if we find them.
	        		 if ((match.equals("&amp;")) ||
	        			 (match.equals("&lt;")) ||
	        			 (match.equals("&gt;")) ||
	        			 (match.equals("&quot;"))) {
	        			 // An existing entity is copied through its ';' unchanged. The index
	        			 // update below then resumes just after the ';'.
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
	     // When nothing matched, index is still -1 and the whole input is copied.
	     sb.append(strIn.substring(index+1, strIn.length()));
	     return sb.toString();
	 } // END ReplaceStr
	 
}
