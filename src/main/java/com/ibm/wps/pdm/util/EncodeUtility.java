package com.ibm.wps.pdm.util;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.util.EncodingUtil;
import com.ibm.icm.log.Log.TraceTypes;

/**
 * <p>
 * Class has static methods for encoding ids and names 
 * so that they can be used in struts URLs.
 * </p>
*/

public final class EncodeUtility
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final Log log = 
      LogFactory.getLog(EncodeUtility.class);
  
 
  /**
   * The delimiter is itself in the list, so a literal '%' becomes "%25" and cannot be mistaken for
   * the start of an encoding.
   */
  private final static char ENCODE_DELIMITER_CHAR = '%';

  /* array of chars for which we create an encoding */
  private static final char invalidCharacters[] = 
  {
    ENCODE_DELIMITER_CHAR,
    '!',
    '/',
    '&', // used as delimeter for url parameters
    '?', // used as delimeter for url parameters
    ' '
  };
 
  /**
   * Takes a string, checks if characters of the string are contained in the list 
   * of invalid characters. If there is a character contained in the string which
   * is invalid, it will replace the character with its encoding.
   * 
   * @param origStr Original string to encode 
   * @return String containing replace invalid characters.
   */
  public static String encodeValueForStruts(String origStr)
  {
    if (log.isEntryExitEnabled()) 
    {
      log.trace("encodeValueForStruts", TraceTypes.TRACE_TYPE_EXIT, 
        "origStr = " + origStr);
    }
    
    String encoded = null;

    // first encode the string with EncodingUtil
    origStr = EncodingUtil.encodeInternal(origStr);

    // two-digit hex code for each invalid character
    String[] hexCodes = new String[invalidCharacters.length];
    for (int i = 0; i < hexCodes.length; i++)
    {
      // Codes below 16 are padded to two digits. Integer.toHexString gives lowercase, so '/' maps
      // to "2f" and ' ' to "20".
      hexCodes[i] = (invalidCharacters[i] < 16) ? "0" : "";
      hexCodes[i] += Integer.toHexString( invalidCharacters[i]);
    }

    encoded = origStr;
    boolean changedAtLeastOneChar = false;
    // iterate through the original string to encode any invalid characters
    int i;
    int size = origStr.length();
    StringBuffer encodedBuffer = new StringBuffer( origStr );
    // Each replacement grows the buffer by two characters. Moving the index past the inserted hex
    // digits and adding 2 to size keeps those digits from being scanned again. Example: for a
    // string left unchanged by EncodingUtil, "a b" becomes "a%20b".
    for ( i = 0; i < size; ++i )
    {
      boolean inValid = false;
      char curChar = encodedBuffer.charAt(i);

      // The search stops at the first matching invalid character.
      for ( int j = 0; (inValid != true) && ( j < invalidCharacters.length ); ++j )
      {
        if (curChar == invalidCharacters[j])
        {
          changedAtLeastOneChar = true;
          inValid = true;
          // found an invalid character
          int anIndex = i;
          // replace the invalid character with the ENCODE_DELIMITER_CHAR
          encodedBuffer.setCharAt(anIndex++, ENCODE_DELIMITER_CHAR);
          // insert the the hex code for the invalid character
          encodedBuffer.insert(anIndex, hexCodes[j]);
          // the next index is 2 beyond where it previously was
          i = anIndex + 1;
          // update the size
          size += 2;
        }
      }
    }

    // When nothing was replaced, the string from EncodingUtil is returned as is.
    if(changedAtLeastOneChar == true)
    {
      encoded = encodedBuffer.toString();
    }

    if (log.isEntryExitEnabled()) 
    {
      log.trace("encodeValueForStruts", TraceTypes.TRACE_TYPE_EXIT, 
        "exit - encoded = " + encoded);
    }
    
    return encoded;
  }
}
