package com.ibm.wps.propertybroker.common.utils.struts;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Utility class for Struts parameter names and their encoding.
 */
public class StrutsUtility
{
   /**
    * The logger for this class.
    */
   private static Logger log = LogManager.getLogManager().getLogger(StrutsUtility.class);

   /**
    * The name of the Struts portlet class.
    */
   private static final String STRUTS_PORTLET_CLASS_NAME = "com.ibm.wps.portlets.struts.WpsStrutsPortlet";

   /**
    * This is the prefix for the names of parameters for the Struts Action framework.
    */
   private static final String STRUTS_PREFIX = "spf_";

   
   /**
    * The prefix string used for StrutsAction params
    */
   private static final String STRUTS_ACTION_KEY = STRUTS_PREFIX + "strutsAction";

   /**
    * The prefix string used for Struts Action Listeners
    */
   private static final String STRUTS_ACTION_LISTENER_KEY = STRUTS_PREFIX + "ActionListener";

   /**
    * The prefix string used for Struts Action Names
    */
   private static final String STRUTS_ACTION_NAME_KEY = STRUTS_PREFIX + "ActionName";

   /**
    * Character for encoded characters
    */
   private static final char STRUTS_ENCODE_DELIMITER_CHAR = '!';

   /**
    *  the array of characters that are encoded in names passed to struts
    */
   private static final char[] s_invalidCharacters = new char [] {STRUTS_ENCODE_DELIMITER_CHAR, '/', '&', '?', ' '};

   private static String[] s_hex_codes = null;
   static {
      // One code per entry of s_invalidCharacters at the same index, as lowercase hex padded to
      // two digits: '/' gives "2f", ' ' gives "20", '!' gives "21". Decoding reads exactly two
      // characters after '!' and compares them case-sensitively, so the codes must stay two
      // lowercase digits.
      s_hex_codes = new String[s_invalidCharacters.length];
      for (int i = 0; i < s_hex_codes.length; ++i) {
         s_hex_codes[i] = (s_invalidCharacters[i] < 16 ? "0" : "") + Integer.toHexString(s_invalidCharacters[i]);
      }
   }
   
   
   /**
    * encode the characters in s_invalidCharacters as '!' followed by their two digit hex code;
    * the input is returned unchanged if nothing needs encoding
    */
   public static String struts_encode(String input)
   {
      final String method = "struts_encode";
      if (log.isLogging(111))
         log.entry(111, method, input);
      String retVal = input;

      boolean bChanges = false;

      // input must not be null.
      int len = input.length();
      StringBuffer buf = new StringBuffer(input);

      int temp = 0;
      
      // len grows with the buffer, because each match turns one character into three.
      for(int i=0;i<len;)
      {
         
         boolean handled = false;
         char c = buf.charAt(i);
         for(int n=0;!handled && n<s_invalidCharacters.length;++n)
         {
            if (c == s_invalidCharacters[n]) {
               handled = true;
               bChanges = true;
               // The delimiter is itself in the table, so a literal '!' becomes "!21" and decoding
               // stays unambiguous. i then skips the inserted digits so they are not scanned
               // again; "a/b" becomes "a!2fb".
               buf.setCharAt( i++, STRUTS_ENCODE_DELIMITER_CHAR);
               buf.insert( i, s_hex_codes[n]);
               i += 2;
               len += 2;
            }
         }
         if (!handled)
         {
            ++i;
         }
      }
      
      if (bChanges)
         retVal = buf.toString();
      
      if (log.isLogging(111)) 
         log.exit(111, method, retVal);
      return retVal;
   }

   /**
    * decode names encoded by struts_encode; the input is returned unchanged if nothing needs decoding
    */
   public static String struts_decode(String input)
   {
      final String method = "struts_decode";
      if (log.isLogging(111))
         log.entry(111, method, input);
      boolean bChanges = false;
      String retVal = input;

      // input must not be null.
      int len = input.length();
      int substitutionOffset = 0;
      char[] temp = new char[2];
      StringBuffer buf = new StringBuffer(input);

      // find '!'
      int index = 0;
      // Positions come from the unchanged input while buf shrinks by two per decoded code;
      // substitutionOffset maps one onto the other. For "a!2fb!21" the second '!' is at 5 in input
      // but at 3 in buf after the first decode.
      for(index = input.indexOf(STRUTS_ENCODE_DELIMITER_CHAR, 0); index >= 0; index = input.indexOf(STRUTS_ENCODE_DELIMITER_CHAR, index))
      {
         // A code needs two characters after the '!'; a '!' in either of the last two places is
         // kept as is.
         if ((index + 2) < len)
         {
            temp[0] = input.charAt(index + 1);
            temp[1] = input.charAt(index + 2);
            String val = new String(temp);
            boolean bHandled = false;
            
            for(int n=0;!bHandled && n < s_hex_codes.length;++n) 
            {
               if (val.equals(s_hex_codes[n]))
               {
                  bChanges = true;
                  bHandled = true;
                  // After index++, the range from index to index+2, shifted by the offset, holds
                  // the two hex digits. The search resumes at the first digit, which is never '!'.
                  buf.setCharAt( index++ + substitutionOffset, s_invalidCharacters[n]);
                  buf.delete( index + substitutionOffset, index + substitutionOffset + 2);
                  substitutionOffset -= 2;
               }
            }
            // An unknown code such as "!zz" is left in place and the search moves past its '!'.
            if (!bHandled)
            {
               ++index;
            }
         }
         else
         {
            // too close to the end to hold a code; move past it
            ++index;
         }
      }
   
      if (bChanges)
         retVal = buf.toString();
      if (log.isLogging(111)) 
         log.exit(111, method, retVal);
      return retVal;
   }

   /**
    * Get the parameter name for the Struts Action key.
    * @return The parameter name for the Struts Action key.
    * @see #STRUTS_ACTION_KEY
    */
   public static String getStrutsActionKey()
   {
      return STRUTS_ACTION_KEY;
   }

   /**
    * Get the parameter name for the Struts Action Listener key.
    * @return The parameter name for the Struts Action Listener key.
    * @see #STRUTS_ACTION_LISTENER_KEY
    */
   public static String getStrutsActionListenerKey()
   {
      return STRUTS_ACTION_LISTENER_KEY;
   }

   /**
    * Get the parameter name for the Struts Action Name key.
    * @return The parameter name for the Struts Action Name key.
    * @see #STRUTS_ACTION_NAME_KEY
    */
   public static String getStrutsActionNameKey()
   {
      return STRUTS_ACTION_NAME_KEY;
   }

}
