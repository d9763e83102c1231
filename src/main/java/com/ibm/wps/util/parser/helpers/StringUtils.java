/*
 * Returns a WangStringMatcher built for the given search string.
 */
package com.ibm.wps.util.parser.helpers;

public class StringUtils
{
  public static StringMatcher getStringMatcher(String search)
  {
  	return new WangStringMatcher(search);
  }
}
