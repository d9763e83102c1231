/*
 * Normalizes a distinguished-name string in a fixed order: normalizeDistinguishedName first drops
 * a leading prefix that ends in a slash, then removes blanks around comma and semicolon
 * separators, and, when asked, puts a backslash before each unescaped #, <, >, + and newline. The
 * three private helpers all edit one shared StringBuffer in place and return it, so each step sees
 * the previous step's output. Entry, intermediate text and exit are logged only when the logger
 * reports level 112.
 */
package com.ibm.wps.puma.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class PumaDNHelper
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final Logger logger = LogManager.getLogManager().getLogger(PumaDNHelper.class);

  public static String normalizeDistinguishedName(String dn, boolean prefixSpecialChars)
  {
    int eq;
    if (logger.isLogging(112)) {
      logger.entry(112, "normalizeDistinguishedName", dn);
    }

    // A slash before the first '=' (or with no '=' at all) marks a prefix, so "realm/uid=a"
    // becomes "uid=a", while a slash inside a value, as in "cn=a/b", is kept; only the first slash
    // is considered. A null dn fails here with a NullPointerException.
    if (dn.indexOf("/") != -1)
    {
      int pos = dn.indexOf("/");
      if (((eq = dn.indexOf("=")) == -1) || (pos < eq))
      {
        dn = dn.substring(pos + 1);
      }

    }

    // Blanks after separators go first, then blanks before them; for example "cn=a , o=b" loses
    // the space after the comma in the trailing pass and the one before it in the leading pass,
    // giving "cn=a,o=b".
    StringBuffer newId = removeTrailingBlanks(new StringBuffer(dn), ',');
    newId = removeTrailingBlanks(newId, ';');
    newId = removeLeadingBlanks(newId, ',');
    newId = removeLeadingBlanks(newId, ';');
    // Backslashes themselves are never escaped, and a character already preceded by a backslash is
    // left alone rather than escaped twice.
    if (prefixSpecialChars)
    {
      if (logger.isLogging(112)) {
        logger.text(112, "normalizeDistinguishedName", new StringBuffer().append("prefix special chars ").append(newId.toString()).toString());
      }
      newId = escapeChar(newId, "#");
      newId = escapeChar(newId, "<");
      newId = escapeChar(newId, ">");
      newId = escapeChar(newId, "+");
      newId = escapeChar(newId, "\n");
    }

    if (logger.isLogging(112)) {
      logger.exit(112, "normalizeDistinguishedName", newId);
    }
    return newId.toString();
  }

  // Removes blanks following an unescaped separator.
  private static StringBuffer removeTrailingBlanks(StringBuffer newId, char aSeperator)
  {
    int aSpaceLocation = 0;

    String pattern = new String(new StringBuffer().append(aSeperator).append(" ").toString());
    int start = newId.indexOf(pattern);
    while ((start > -1) && (start < newId.length())) {
      // A match at index 0, or one preceded by a backslash, is skipped, so "a\, b" keeps its
      // blank.
      if ((0 > start - 1) || ('\\' == newId.charAt(start - 1)))
      {
        start = newId.indexOf(pattern, start + 1);
        continue;
      }

      aSpaceLocation = start;
      while ((aSpaceLocation < newId.length() - 1) && (' ' == newId.charAt(aSpaceLocation + 1)))
      {
        newId.deleteCharAt(aSpaceLocation + 1);
      }
      // The search restarts at the separator itself; with its blanks gone it no longer matches
      // there, so the loop moves on to the next occurrence.
      start = newId.indexOf(pattern, aSpaceLocation);
    }

    return newId;
  }

  // Removes blanks preceding a separator, walking backwards from the separator.
  private static StringBuffer removeLeadingBlanks(StringBuffer newId, char aSeperator)
  {
    int aSpaceLocation = 0;

    String pattern = new String(new StringBuffer().append(" ").append(aSeperator).toString());
    int start = newId.indexOf(pattern);
    while ((start > -1) && (start < newId.length())) {
      if ((0 > start - 1) || ('\\' == newId.charAt(start - 1)))
      {
        start = newId.indexOf(pattern, start + 1);
        continue;
      }

      aSpaceLocation = start;
      // Deletes blanks leftwards from the one just before the separator, stopping at a non-blank
      // or before index 0; for "a  ,b" both blanks go, giving "a,b".
      while ((aSpaceLocation - 1 >= 0) && (' ' == newId.charAt(aSpaceLocation)))
      {
        newId.deleteCharAt(aSpaceLocation);
        --aSpaceLocation;
      }
      start = newId.indexOf(pattern, aSpaceLocation);
    }

    return newId;
  }

  // Prefixes every not yet escaped occurrence of aChar with a backslash.
  private static StringBuffer escapeChar(StringBuffer aDN, String aChar)
  {
    int i = aDN.indexOf(aChar);
    if (i == -1) {
      return aDN;
    }
    // For "a+b+c" with "+": the first match at 1 gives "a\+b+c", the next search finds index 4 and
    // gives "a\+b\+c", then no match remains and the loop ends.
    while (i < aDN.length())
    {
      if (i == 0)
      {
        aDN.insert(i, '\\');
        i++;
      } else if (aDN.charAt(i - 1) != 92)
      {
        aDN.insert(i, '\\');
        i++;
      }
      // i now points at the character itself, so the search resumes just after it.
      i = aDN.indexOf(aChar, i + 1);
      if (i == -1)
      {
        break;
      }
    }
    return aDN;
  }

}
