package com.ibm.wps.util.parser.helpers;

/**
 * Finds a fixed pattern within a range of chars. Both indexOf methods return an index into the
 * whole data, not one relative to offset, or -1 if the pattern is absent. CharArray.indexOf passes
 * that result through unchanged.
 */
public interface StringMatcher {
  /**
   * Searches the pattern in the given array with the given bounds. Returns the index in the data
   * array where the pattern was found or -1 on failure. Notice that the user is responsible for
   * checking that (offset + len) is a valid array range.
   * 
   * @param data
   *          array to search in
   * @param offset
   *          beginning index
   * @param len
   *          number of characters to search in
   * @return index in the data array where the pattern was found
   */
  public int indexOf(char data[], int offset, int len);

  /**
   * Searches the pattern in the given <code>String</code> with the given bounds. Returns the index
   * in the String array where the pattern was found or -1 on failure. Notice that the user is
   * responsible for checking that (offset + len) is a valid String range.
   * 
   * @param data
   *          array to search in
   * @param offset
   *          beginning index
   * @param len
   *          number of characters to search in
   * @return index in the data array where the pattern was found
   */
  public int indexOf(String data, int offset, int len);

  /**
   * Returns the pattern searched for.
   */
  public char[] getPattern();

  /**
   * Convinence methiod to return the length of the pattern returned by getPattern().
   */
  public int getPatternLen();
}
