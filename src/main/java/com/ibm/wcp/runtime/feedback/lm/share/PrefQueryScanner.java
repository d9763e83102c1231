/*
 * Splits a filter string into tokens one at a time: each nextToken call skips spaces, reads the
 * next token from the shared position lStartPos, stores its kind in currentTokenType and returns
 * its text. Callers read getTokenType after each nextToken call to learn what was read. They can
 * save and restore the position with getPosition and setPosition to look ahead and back up.
 * scanSize reads a leading number and sets the percent flag, and the static createKey joins
 * selected Properties values into one string.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.Properties;

public class PrefQueryScanner {
private static final String COPYRIGHT =
"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  // string being scanned
String pstrFilter;
  // position within that string, where origin is 0
int lStartPos;
  // flag for percents (used for item and user filtering)
boolean boolPercent; 
  // current token
int currentTokenType;
  // length of the string
int stringLength;
  
  // valid token type identifiers
public final static int tokenUnknown = 0;
public final static int tokenOpen = 1;
public final static int tokenNOT = 2;
public final static int tokenRange = 3;
public final static int tokenSTRING = 4;
public final static int tokenComma = 5;
public final static int tokenEnd = 6;
public final static int tokenDone = 7;
public final static int tokenNUMBER = 8;
public final static int tokenAND = 9;
public final static int tokenOR = 10;
public final static int tokenRATINGS = 11;
public final static int tokenTRANSACTIONS = 12;
public final static int tokenPREDICTION = 13;
public final static int tokenCONFIDENCE = 14;
public final static int tokenITEMS = 15;
public final static int tokenCUSTOMITEMS = 16;
public final static int tokenWHERE = 17;
public final static int tokenSQL = 18;
public final static int tokenGENRE = 19;
public final static int tokenTIMESTAMP = 20;
public final static int tokenACTIVITY = 21;
public final static int tokenRATING = 22;
public final static int tokenVALUE = 23;
public final static int tokenDATETIME = 24;
public final static int tokenCOMPARE = 25;
public final static int tokenQUOTEDSTRING = 26;
public final static int tokenOPERATOR = 27;


// Constructor
public PrefQueryScanner(String strFilter) {
  pstrFilter = strFilter;
  // The length is cached once, so a null filter throws here.
  stringLength = strFilter.length();
  lStartPos = 0;
  currentTokenType = tokenUnknown;
  boolPercent = false;
}
/**
 * No range check is made; a position at or past the end makes the next nextToken return an empty
 * token of type tokenDone.
 */
public void setPosition(int pos) {
  lStartPos = pos;
}
public int getPosition() {
  return lStartPos;
}
/**
 * Only scanSize sets this flag; nextToken leaves it unchanged.
 */
public boolean getBoolPercent() {
  return boolPercent;
}
/**
 * Concatenates the values of eight properties in a fixed order with no separator, skipping absent
 * ones. For example, users "12" and items "7" give "127", and an empty Properties gives the empty
 * string.
 */
public static String createKey(Properties prop) {
  String strKey = "";
  String strValue;
  // add the users
  strValue = (prop.getProperty("users"));
  if (strValue != null) {
    strKey += strValue;
  }
  // add the custom users
  strValue = (prop.getProperty("custom_users"));
  if (strValue != null) {
    strKey += strValue;
  }
  // add the items
  strValue = (prop.getProperty("items"));
  if (strValue != null) {
    strKey += strValue;
  }
  // add the custom items
  strValue = (prop.getProperty("custom_items"));
  if (strValue != null) {
    strKey += strValue;
  }
  // add the ordering options
  strValue = (prop.getProperty("order"));
  if (strValue != null) {
    strKey += strValue;
  }
  // add the engine selection
  strValue = (prop.getProperty("engine"));
  if (strValue != null) {
    strKey += strValue;
  }
  // add in clickstream stuff
  strValue = (prop.getProperty("clickstream.activityID"));
  if (strValue != null) {
    strKey += strValue;
  }
  strValue = (prop.getProperty("clickstream.activity"));
  if (strValue != null) {
    strKey += strValue;
  }
      
  return strKey;
}

public int scanSize(String str) {
  int lPos;
  String strTemp;
  
  // The flag is set if '%' appears anywhere in str, not only right after the digits, and it keeps
  // its value until the next scanSize call.
  boolPercent = -1 != str.lastIndexOf('%');
  
  strTemp = "";
  // Only the leading digits count: "25%" gives 25 with boolPercent true, while "x5" gives 0
  // because the loop stops at the first non-digit.
  for (lPos = 0; lPos < str.length(); lPos++)
    if (Character.isDigit(str.charAt(lPos)))
      strTemp += str.charAt(lPos);
    else
      break;
  str = strTemp;
  if (str.equals(""))
    return 0;
  else
    return Integer.parseInt(str);
}

/**
 * Reflects only the most recent nextToken call; before the first call it is tokenUnknown.
 */
public int getTokenType() {
  return currentTokenType;
  }
  

    
public String nextToken() {
  String strToken;
  boolean done;
  
  strToken = "";
  // Only the space character is skipped, so a tab falls through to the word loop and becomes part
  // of a word token.
  while (lStartPos < stringLength && pstrFilter.charAt(lStartPos) == ' ')
    lStartPos++;
  // At the end of input the empty string is returned with tokenDone, and every later call returns
  // the same.
  if (lStartPos >= stringLength) {
  currentTokenType = tokenDone;
    return strToken;
  }
  switch (pstrFilter.charAt(lStartPos)) {
  case '(':
    strToken += pstrFilter.charAt(lStartPos++);
    currentTokenType = tokenOpen;
    return strToken;  
  case ')':
    strToken += pstrFilter.charAt(lStartPos++);
    currentTokenType = tokenEnd;
    return strToken;  
  case ',':
    strToken += pstrFilter.charAt(lStartPos++);
    currentTokenType = tokenComma;
    return strToken;  
  // A '-' always becomes its own tokenRange, so a leading minus is never part of a number token.
  case '-':
    strToken += pstrFilter.charAt(lStartPos++);
    currentTokenType = tokenRange;
    return strToken;
  // An operator takes at most one trailing '=': "<=" and "!=" are single tokens, while "=<" splits
  // into "=" and "<".
  case '<':
  case '>':
  case '!':
  case '=':
    strToken += pstrFilter.charAt(lStartPos++);
    if (lStartPos < stringLength // peek ahead
      && pstrFilter.charAt(lStartPos) == '=') {
      strToken += pstrFilter.charAt(lStartPos++);
    }
    currentTokenType = tokenOPERATOR;
    return strToken;
  // The quotes are left out of the returned text, and a backslash makes the next character
  // literal, so a\"b inside quotes returns a"b. A backslash as the final character is kept, and an
  // unclosed quote runs to the end of the input.
  case '\"': //quoted string
    lStartPos++;
    while (lStartPos < stringLength && pstrFilter.charAt(lStartPos) != '\"') { //Find the end quote
      // if the next character is a back slash, then skip it so can allow for user to escape the embedded quote
      if (pstrFilter.charAt(lStartPos) == '\\' && lStartPos + 1 < stringLength) {
        lStartPos++;
      }
      strToken += pstrFilter.charAt(lStartPos++);
    }
    // skip over the close quote character
    if (lStartPos < stringLength && pstrFilter.charAt(lStartPos) == '\"')
      lStartPos++;
    currentTokenType = tokenQUOTEDSTRING;
    return strToken;
    default:
  }
  
  // check for a number or a date-time
  if (Character.isDigit(pstrFilter.charAt(lStartPos))) {
    while (lStartPos < stringLength && (Character.isDigit(pstrFilter.charAt(lStartPos)) || pstrFilter.charAt(lStartPos)=='.')) {
      strToken += pstrFilter.charAt(lStartPos++);
    }
    // This only applies when exactly four digits were read and at least 15 characters follow,
    // as in 2003-01-31T12:00:00.
    if (lStartPos < stringLength && pstrFilter.charAt(lStartPos) == '-' && strToken.length() == 4) { // peek ahead to see if its a date-time (we have already read in the year)
      if (stringLength - lStartPos >= 15) {
        // For 2003-01-31T12:00:00 the substring is "-01-31T12:00:00", and the returned token
        // becomes all 19 characters.
        String strTemp = pstrFilter.substring(lStartPos, lStartPos + 15);
        // yyyy-mm-ddThh:mm:ss
        if (strTemp.charAt(0) == '-' && Character.isDigit(strTemp.charAt(1)) && Character.isDigit(strTemp.charAt(2))
            && strTemp.charAt(3) == '-' && Character.isDigit(strTemp.charAt(4)) && Character.isDigit(strTemp.charAt(5))
            && strTemp.charAt(6) == 'T' && Character.isDigit(strTemp.charAt(7)) && Character.isDigit(strTemp.charAt(8))
            && strTemp.charAt(9) == ':' && Character.isDigit(strTemp.charAt(10)) && Character.isDigit(strTemp.charAt(11))
            && strTemp.charAt(12) == ':' && Character.isDigit(strTemp.charAt(13)) && Character.isDigit(strTemp.charAt(14))) {
          strToken += strTemp;
          lStartPos += 15;
          currentTokenType = tokenDATETIME;
          return strToken;
        }
        else {
          // When the shape does not match, only the year is returned and the position stays on the
          // '-', which the next call returns as tokenRange.
          currentTokenType = tokenNUMBER;
          return strToken;
        }
      }
      else {
        currentTokenType = tokenNUMBER;
      return strToken;
    }
    }
    else {
      currentTokenType = tokenNUMBER;
      return strToken;
    }
  }
  
  // The first character here is never a delimiter, since the switch above handled those, so the
  // word is never empty. Quotes, dots and '%' stay inside it, while "abc-def" splits into "abc",
  // "-" and "def".
  done = false;
  while (!done && lStartPos < stringLength) {
    switch (pstrFilter.charAt(lStartPos)) {
    case ' ':
    case '(':
    case ')':
    case '-':
    case ',':
    case '<':
    case '>':
    case '!':
    case '=':
      done = true;
      break;
    default:
      strToken += pstrFilter.charAt(lStartPos++);
      break;
    }
  }
  // Keywords decide the type here; any other word is tokenSTRING.
  currentTokenType = lookupTokenType(strToken);
  return strToken;
}
/**
 * Matching is case-insensitive but on the whole word, so "ITEM" gives tokenITEMS and "items" gives
 * tokenSTRING. Both "genre" and "category" map to tokenGENRE, and tokenCUSTOMITEMS is never
 * returned.
 */
public int lookupTokenType(String str) {
  if (str.equalsIgnoreCase("NOT"))
    return tokenNOT;
  else if (str.equalsIgnoreCase("AND"))
    return tokenAND;
  else if (str.equalsIgnoreCase("OR"))
    return tokenOR;
  else if (str.equalsIgnoreCase("genre"))
    return tokenGENRE;
  else if (str.equalsIgnoreCase("category"))
    return tokenGENRE;
  else if (str.equalsIgnoreCase("ratings"))
    return tokenRATINGS;
  else if (str.equalsIgnoreCase("transactions"))
    return tokenTRANSACTIONS;
  else if (str.equalsIgnoreCase("prediction"))
    return tokenPREDICTION;
  else if (str.equalsIgnoreCase("confidence"))
    return tokenCONFIDENCE;
  else if (str.equalsIgnoreCase("item"))
    return tokenITEMS;
  else if (str.equalsIgnoreCase("where"))
    return tokenWHERE;
  else if (str.equalsIgnoreCase("sql"))
    return tokenSQL;
  else if (str.equalsIgnoreCase("timestamp"))
    return tokenTIMESTAMP;
  else if (str.equalsIgnoreCase("activity"))
    return tokenACTIVITY;
  else if (str.equalsIgnoreCase("rating"))
    return tokenRATING;
  else if (str.equalsIgnoreCase("value"))
    return tokenVALUE;
  else if (str.equalsIgnoreCase("compare"))
    return tokenCOMPARE;
  else
    return tokenSTRING;
}
}
