package com.ibm.wps.localize;

import java.util.StringTokenizer;

/**
 * Reversibly replaces up to 16 special characters with the escape character plus a one-hex-digit
 * index, and doubles the escape character itself. With specials ":*" and '$', "a:b$c*" encodes to
 * "a$0b$$c$1".
 */
public class BackupFileCharEncoderDecoder
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
                       "(C) Copyright Example Corp. 2001, 2003 - " +
                       "All Rights reserved. " +
                       "US Government Users Restricted Rights - Use, duplication or " +
                       "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private static final char DEFAULT_ESCAPE_CHAR = '$';
  
  char   m_escapeChar; // escape specifier
  
  String m_givenSpecial;  // given list of special characters
  
  String m_allSpecial;    // all special characters copied with escape char

  
  BackupFileCharEncoderDecoder(char escapeChar, String specialChars)
  {
    m_escapeChar = escapeChar;
    m_givenSpecial = specialChars;
    // The escape character is appended last so that tokenizing also splits on it. Its own index is
    // never written, because it is doubled instead.
    m_allSpecial = specialChars + m_escapeChar;
    
    // Ensure we can encoded all possible special characters
    if (specialChars.length() > 16)
      throw new IllegalArgumentException("Maximum number of 16 characters can be encoded");
  }
  
  
  BackupFileCharEncoderDecoder(String specialChars)
  {
    this(DEFAULT_ESCAPE_CHAR, specialChars);
  }
  
  
  public String encode(String orig)
  {
    String result = orig;
    
    // Check if any of the special characters are present - don't parse if not
    
    int posOfSpecial = -1;
    for (int i = 0; (posOfSpecial < 0) && (i < m_allSpecial.length()); i++)
      posOfSpecial = orig.indexOf(m_allSpecial.charAt(i));
    
    // A string with no special or escape character is returned as the same instance.
    if (posOfSpecial >= 0)
    {
      StringBuffer sb = new StringBuffer();

      StringTokenizer st = new StringTokenizer(orig, m_allSpecial, true);

      while (st.hasMoreTokens())
      {
        String   str = st.nextToken();
        boolean done = false;

        // With returnDelims set, each delimiter arrives as its own token. Ordinary one-character
        // text arrives the same way, hence the lookup.
        if (str.length() == 1)
        {
          char c = str.charAt(0);
          int idx = m_allSpecial.indexOf(c);
          if (idx >= 0)
          {
            if (c == m_escapeChar)
            {
              sb.append(c);
              sb.append(c);
            }
            else
            {
              sb.append(m_escapeChar);
              // idx is below 16 here, so this writes exactly one digit.
              sb.append(Integer.toHexString(idx));
            }
            done = true;
          }
        }

        if (!done)
          sb.append(str);
      }

      result = sb.toString();
    }
    // otherwise leave string untouched
    
    return result;
  }
  
  
  /**
   * Inverse of encode. "$$" gives '$', and '$' followed by a hex digit below the special count
   * gives that special. Any other pair, or a lone '$' at the end, is kept as is. parseInt accepts
   * 'A' to 'F' as well as lowercase.
   */
  public String decode(String orig)
  {
    String result = orig;
    
    StringBuffer sb = new StringBuffer();
    
    int lastPos = 0;
    int pos = orig.indexOf(m_escapeChar, lastPos);
    while (pos >= 0)
    {
      // Copy any characters up to the escape character
      if (pos > lastPos)
        sb.append(orig.substring(lastPos, pos));
      
      // Go to character after escape character
      pos++;
      
      if (pos < orig.length())
      {
        char index = orig.charAt(pos);
        if (index == m_escapeChar)
        {
          sb.append(m_escapeChar);
        }
        else
        {
          int c = -1;
          // check if the index is beyond any of the values we would encode
          try
          {
            // check if the index is a hex digit so we can decode it
            c = Integer.parseInt(orig.substring(pos, pos + 1), 16);
            // check if it is beyond the specials we support
            if (c >= m_givenSpecial.length())
              c = -1;
          }
          catch (NumberFormatException nfe)
          {
            // cannot decode hex digit we consider it not a special character
            c = -1;
          }
          if (c >= 0)
            sb.append(m_givenSpecial.charAt(c));
          else
          {
            // the index does not represent a special character and is not our
            // escape character so keep the escape character and the next
            // character as they are
            sb.append(m_escapeChar);
            sb.append(index);
          }
        }
        lastPos = pos + 1;
      }
      else
      {
        // Archive name ending in escape character
        sb.append(m_escapeChar);
        lastPos = pos;
      }
      
      pos = orig.indexOf(m_escapeChar, lastPos);
    } // while
    
    if (lastPos < orig.length())
      sb.append(orig.substring(lastPos));

    result = sb.toString();

    return result;
  }
}
