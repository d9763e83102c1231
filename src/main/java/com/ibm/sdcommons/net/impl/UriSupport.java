package com.ibm.sdcommons.net.impl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides domain independent support for URI processing related to string
 * manipulation and character processing.
 */
public final class UriSupport {
  private static final int[] MARK_CHARS = new int[128];
  private static final int[] RESERVED_CHARS = new int[128];
  private static final int[] UNWISE_CHARS = new int[128];

  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

  private static final Log Debug = LogFactory.getLog(UriSupport.class);

  static {
    MARK_CHARS['-'] = 1;
    MARK_CHARS['_'] = 1;
    MARK_CHARS['.'] = 1;
    MARK_CHARS['!'] = 1;
    MARK_CHARS['~'] = 1;
    MARK_CHARS['*'] = 1;
    MARK_CHARS['\''] = 1;
    MARK_CHARS['('] = 1;
    MARK_CHARS[')'] = 1;

    RESERVED_CHARS[';'] = 1;
    RESERVED_CHARS['/'] = 1;
    RESERVED_CHARS['?'] = 1;
    RESERVED_CHARS[':'] = 1;
    RESERVED_CHARS['@'] = 1;
    RESERVED_CHARS['&'] = 1;
    RESERVED_CHARS['='] = 1;
    RESERVED_CHARS['+'] = 1;
    RESERVED_CHARS['$'] = 1;
    RESERVED_CHARS[','] = 1;

    UNWISE_CHARS['{'] = 1;
    UNWISE_CHARS['}'] = 1;
    UNWISE_CHARS['|'] = 1;
    UNWISE_CHARS['\\'] = 1;
    UNWISE_CHARS['^'] = 1;
    UNWISE_CHARS['['] = 1;
    UNWISE_CHARS[']'] = 1;
    UNWISE_CHARS['`'] = 1;
  }

  /**
   * Suppress default constructor so no instances can be created outside of this
   * class.
   */
  private UriSupport() {
  }

  // ---------------------------------------------------------------------------
  // Methods
  // ---------------------------------------------------------------------------

  /**
   * Escapes any character that is considered 'excluded' per RFC2396 section 2.4 except for '#' and
   * '%' characters: control characters, unwise characters, space, '<', '>' and '"' are replaced
   * by their percent-encoded form.
   * 
   * @param input
   *          String to escape the excluded characters
   * @return String with excluded characters escaped
   */
  public static String escapeExcluded(String input) {
    StringBuffer str = new StringBuffer(input.length());
    char[] inputArray = input.toCharArray();
    for (int i = 0; i < input.length(); i++) {
      char ch = inputArray[i];
      if (isControl(ch) || UriSupport.isUnwise(ch) || ch == ' ' || ch == '<' || ch == '>'
          || ch == '"') {
        str.append('%');
        String hex = Integer.toHexString(ch);
        if (hex.length() == 1) {
          str.append('0');
        }
        str.append(hex);
      } else {
        str.append(ch);
      }
    }
    return str.toString();
  }

  // ---------------------------------------------------------------------------

  /**
   * Resolves a path according to RFC2396, section 5.2 step 6. Any combination of the segment '/.'
   * and '/..' sequences present in the path are removed according to the following: a. All
   * occurrences of "./", where . is a complete path segment, are removed. b. If the path ends with
   * "." as a complete path segment, that "." is removed. c. All occurrences of
   * "<segment>/../", where <segment> is a complete path segment not equal to "..", are removed. d.
   * If the path ends with "<segment>/..", where <segment> is a complete path segment not equal to
   * "..", that "<segment>/.." is removed.
   * 
   * @param file
   *          The path to resolve
   * @return The path with "/." and "/.." segments removed according to RFC2396, section 5.2 step 6.
   */
  public static String resolvePath(String file) {
    int i = 0;
    StringBuffer buf = new StringBuffer(file);

    while (i < buf.length()) {
      if (buf.charAt(i) == '.') {
        if ((i == 0) || (buf.charAt(i - 1) == '/')) {
          if (i + 1 < buf.length()) {
            char nextChar = buf.charAt(i + 1);
            if (nextChar == '/') {
              // Remove the "./" segment and check again at the same position.
              buf.delete(i, i + 2);
              continue;
            } else if (nextChar == '.' && i != 0) {
              // Find the start of the segment preceding "/..".
              int startSegment = i - 1;
              while (startSegment > 0 && buf.charAt(startSegment - 1) != '/') {
                startSegment--;
              }
              String segment = buf.substring(startSegment, i - 1);
              if (segment.length() > 0 && !segment.equals("..")) {
                // If the following char is a '/' then "<segment>/../" is deleted including
                // the slash; at the end of the buffer "<segment>/.." is deleted.
                if ((i + 2) < buf.length()) {
                  if (buf.charAt(i + 2) == '/') {
                    // The slash is included in the deletion.
                    buf.delete(startSegment, i + 3);
                    i = startSegment;
                    continue;
                  } else {
                    i++;
                    continue;
                  }
                } else {
                  // In this case we can assume that end index is the end of the buffer.
                  buf.delete(startSegment, i + 2);
                  continue;
                }
              } else {
                i++;
                continue;
              }
            }
          } else {
            // A trailing "." segment is removed.
            buf.delete(i, i + 1);
            continue;
          }
        }
      }
      i++;
    }
    return buf.toString();
  }

  // ------------------------------------------------------------------
  // Connected character classes
  // ------------------------------------------------------------------
  public static boolean isUnreserved(char ch) {
    if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9')
        || isMark(ch)) {
      return true;
    }
    return false;
  }

  // ------------------------------------------------------------------
  // Basic character classes
  // ------------------------------------------------------------------
  public static boolean isAlphanum(char ch) {
    if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9')) {
      return true;
    }
    return false;
  }

  public static boolean isAlpha(char ch) {
    if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
      return true;
    }
    return false;
  }

  public static boolean isDigit(char ch) {
    if (ch >= '0' && ch <= '9') {
      return true;
    }
    return false;
  }

  public static boolean isMark(char ch) {
    if (ch >= '\u0000' && ch <= '\u007F') {
      return MARK_CHARS[(int) ch] == 1;
    }
    return false;
  }

  // ------------------------------------------------------------------
  // Other character classes
  // ------------------------------------------------------------------
  public static boolean isReserved(char ch) {
    if (ch >= '\u0000' && ch <= '\u007F') {
      return RESERVED_CHARS[(int) ch] == 1;
    }
    return false;
  }

  public static boolean isHex(char ch) {
    if (isDigit(ch) || (ch >= 'A' && ch <= 'F') || (ch >= 'a' && ch <= 'f')) {
      return true;
    }
    return false;
  }

  public static boolean isControl(char ch) {
    if ((ch >= '\u0000' && ch <= '\u001f') || (ch == '\u007f')) {
      return true;
    }
    return false;
  }

  public static boolean isUnwise(char ch) {
    if (ch >= '\u0000' && ch <= '\u007F') {
      return UNWISE_CHARS[(int) ch] == 1;
    }
    return false;
  }

  // ------------------------------------------------------------------

  /**
   * Appends the specified post data to the existing query string. If
   * the existing URL does not contain a query string, then "?postData" is
   * appended to the URL. A fragment in the existing URL is kept at the end.
   * 
   * [http:/a/b/c?xyz]&m=k&g=h
   * 
   * @param existing
   *          the existing URL that may already contain query data
   * @param postData
   *          the new query data to append to the existing URL
   */
  public static String appendPostData(String existing, String postData) {
    String url = existing;
    String fragment = null;
    String queryString = null;

    int position = url.lastIndexOf('#');

    if (position != -1) {
      if ((position + 1) < url.length()) {
        fragment = url.substring(position + 1);
      }

      if (position > 0) {
        url = url.substring(0, position);
      }
    }

    position = url.lastIndexOf('?');
    if (position != -1) {
      if ((position + 1) < url.length()) {
        queryString = url.substring(position + 1);
      }
      if (position >= 0) {
        url = url.substring(0, position);
      }
    }

    // Build the final URL
    if (queryString != null) {
      url = url + '?' + queryString + '&' + postData;
    } else {
      url = url + '?' + postData;
    }

    if (fragment != null) {
      url = url + '#' + fragment;
    }

    return url;
  }

} // end UriSupport class
