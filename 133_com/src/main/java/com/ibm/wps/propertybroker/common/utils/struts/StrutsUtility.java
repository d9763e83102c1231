/*
 * Escapes and unescapes the characters '!', '/', '&', '?' and space, and exposes fixed key names
 * built from the "spf_" prefix. Each listed character is written as '!' followed by its two-digit
 * lowercase hex code. The static initializer computes these codes once into s_hex_codes, in the
 * same order as s_invalidCharacters, and struts_decode maps a code back to its character by that
 * shared index. Because '!' is itself escaped, decoding the output of struts_encode gives back the
 * original string.
 */
package com.ibm.wps.propertybroker.common.utils.struts;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class StrutsUtility
{
    /*
     * Logger
     */
    private static Logger log = LogManager.getLogManager().getLogger(StrutsUtility.strutsUtilityClass==null ? (StrutsUtility.strutsUtilityClass = loadClass("com.ibm.wps.propertybroker.common.utils.struts.StrutsUtility" )) : StrutsUtility.strutsUtilityClass);

    /* 
     * Strings needed to recognize Struts portlets
     */
    private static final String STRUTS_PORTLET_CLASS_NAME = "com.ibm.wps.portlets.struts.WpsStrutsPortlet";
	/**
	 * Prefix for the three keys below, for example "spf_strutsAction".
	 */
	private static final String STRUTS_PREFIX = "spf_";
    private static final String STRUTS_ACTION_KEY = STRUTS_PREFIX + "strutsAction";
    private static final String STRUTS_ACTION_LISTENER_KEY = STRUTS_PREFIX + "ActionListener";
    private static final String STRUTS_ACTION_NAME_KEY = STRUTS_PREFIX + "ActionName";

    /* 
     * Struts encode/decode constants
     */
    private static final char STRUTS_ENCODE_DELIMITER_CHAR = '!';
    private static final char[] s_invalidCharacters = { STRUTS_ENCODE_DELIMITER_CHAR, '/', '&', '?', ' ' };
    private static String[] s_hex_codes = null;
    
    static {
    	s_hex_codes = new String[s_invalidCharacters.length];
        for( int i = 0; i < s_hex_codes.length; i++ )
        {
            // Pads codes below 16 with a leading zero so that each code is two characters. For
            // example, ' ' gives "20" and '/' gives "2f".
            s_hex_codes[i] = ( ( s_invalidCharacters[i] < 16 ) ? "0" : "" ) + Integer.toHexString( s_invalidCharacters[i] );
        }
    }
    /** method that encodes strings to struts specifications **/
    public static String struts_encode( String orig )
    {
        if (log.isLogging(111)) {
            log.entry(111, "struts_encode", orig);
        }

        String encoded = orig;
        boolean modifiedString = false;
        // A null argument throws a NullPointerException here. An empty string is returned
        // unchanged.
        int origLength = orig.length();
        StringBuffer origAsStringBuffer = new StringBuffer(orig);
        int i = 0, j=0;

        while( i < origLength )
        {
            char c = origAsStringBuffer.charAt(i);
            boolean charFound = false;

            // see if it is one of the invalid characters
            for( j=0; !charFound && j<s_invalidCharacters.length; j++ )
            {
                if( c == s_invalidCharacters[j] )
                {
                    modifiedString = true;
                    charFound = true;

                    // replace the invalid character with the delimiter
                    origAsStringBuffer.setCharAt(i++, STRUTS_ENCODE_DELIMITER_CHAR );

                    // add in the 2 digit hex code for the char
                    origAsStringBuffer.insert(i, s_hex_codes[j] );
                    // Moves past the two inserted hex digits, so that i points at the next
                    // original character.
                    i += 2;
                    // Each replacement makes the buffer two characters longer, so the loop bound
                    // is raised to keep scanning to the new end.
                    origLength += 2;
                }
            }

            if( charFound == false )
            {
                i++;
            }
        }

        // When no character matched, the same String object that was passed in is returned.
        if( modifiedString )
        {
            encoded = origAsStringBuffer.toString();
        }

        if (log.isLogging(111)) {
            log.exit(111, "struts_encode", encoded);
        }
        
        return encoded;
    }

    /** method that decodes struts encoded strings back into original strings **/
    public static String struts_decode( String orig )
    {
    	final String methodName = "struts_decode";
        if (log.isLogging(111)) {
            log.entry(111, methodName, orig);
        }
        
        String decoded = orig;
        boolean modifiedString = false;
        // A null argument throws a NullPointerException here.
        int origLength = orig.length();
        int i = 0;
        // Positions come from orig, but edits go to the buffer, which is two characters shorter
        // after each decoded code. offset holds that shift: after decoding "!21" in "!21!2f", the
        // second '!' at orig index 3 is at buffer index 1.
        int offset=0;
        char [] chars = new char[2];
        StringBuffer origAsStringBuffer = new StringBuffer(orig);

        int j=0;
        i = orig.indexOf( STRUTS_ENCODE_DELIMITER_CHAR );
        while( i >= 0 )
        {
            // A '!' needs two characters after it. A shorter tail ends the scan and is left as it
            // is.
            if( (i+2) < origLength )
            {
                // extract the next two characters from the original String
                chars[0] = orig.charAt((i+1));
                chars[1] = orig.charAt((i+2));
                String check = new String(chars);

                boolean found = false;
                for( j=0; !found && j<s_hex_codes.length; j++ )
                {
                    if( check.equals(s_hex_codes[j]) )
                    {
                        found = true;
                        modifiedString = true;

                        // replace the invalid character back into the string
                        origAsStringBuffer.setCharAt( i++ + offset, s_invalidCharacters[j] );

                        // get rid of the hex code
                        origAsStringBuffer.delete(i + offset,  i+offset+2);
                        offset-=2;
                        
                    }
                }
                // A '!' that is not followed by a known code is kept, and the search moves past
                // it.
                if( !found )
                	{
                	i++;
                	}
            }
            else
            {
                // too close to the end to hold a hex code
                break;
            }
            // Resumes the search after the delimiter just handled, so the same '!' is not found
            // again.
            i = orig.indexOf( STRUTS_ENCODE_DELIMITER_CHAR,i );
        }

        if( modifiedString )
        {
            decoded = origAsStringBuffer.toString();
        }

        if (log.isLogging(111)) {
            log.exit(111, methodName, decoded);
        }
        
        return decoded;
    }
    
    /**
     * These getters return the fixed "spf_" keys defined above.
     */
    public static String getStrutsActionKey()
    {
        return STRUTS_ACTION_KEY;
    }

    public static String getStrutsActionListenerKey()
    {
        return STRUTS_ACTION_LISTENER_KEY;
    }

    public static String getStrutsActionNameKey()
    {
        return STRUTS_ACTION_NAME_KEY;
    }
    /**
     * Filled on first use by loadClass inside the log initializer.
     */
    static Class strutsUtilityClass;
    static Class loadClass(String className){
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

 

}
