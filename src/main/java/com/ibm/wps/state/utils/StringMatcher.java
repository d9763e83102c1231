package com.ibm.wps.state.utils;

/**
 * This interface defines an interface for string matching algorithms.
 * The idea is that the private information of the searched string, e.g.,
 * the deltas of a Boyer-Moore algorithm, can only be computed once, but the
 * string can be searched for more than once.
 *
 */
public interface StringMatcher
{
    /**
     * This method should search the specified portion of a character array
     * for the pattern of this matcher.
     * @param chars The character array to be searched.
     * @param offset The start offset of the portion.
     * @param length The length of the portion.
     * @return The absolute index (not relative to <code>offset</code>) of the first occurence
     * of the pattern in the specified portion of the given array.
     */
    int indexOf( char[] chars, int offset, int length);

    /**
     * This method should search the specified portion of a string
     * for the pattern of this matcher.
     * @param chars The string to be searched.
     * @param offset The start offset of the portion.
     * @param length The length of the portion.
     * @return The absolute index (not relative to <code>offset</code>) of the first occurence
     * of the pattern in the specified portion of the given string.
     */
    int indexOf( String chars, int offset, int length);

    /**
     * Get the length of the pattern to be matched.
     * @return The length of the search pattern of this matcher.
     */
    int getPatternLen();

    /**
     * Return the pattern searched for as a character array.
     * Do not alter!
     * @return The searched pattern.
     */
    char[] getPattern();
}
