package com.ibm.wps.scripting.util.model;

/**
 * Used to generate common names acceptable within portal resource paths.
 * This class provides a static method to use to remove unknown characters from
 * strings to make a common name respecting the portal syntax.
 */
public final class Denominator
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Both replacement characters are themselves in this set.
	 */
	public static final String GOOD_CHARS = "_/.-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final int GOOD_THRESHOLD = 2;
	public static final char REPLACE_SPACE = '_';
	public static final char REPLACE_BAD = '.';

	/**
	 * forbid instantiation of this utility class.
	 */
	private Denominator()
	{
	}

	/**
	 * Generates a common name for a given string. All the unknown
	 * characters are replaced with the '.' character. Spaces are replaced
	 * with '_' characters. Two successive '.' (resp. '_') characters are merged
	 * in one single '.' (resp. '_'). If fewer than two characters of the
	 * suggestion are acceptable and not all of them are, no name is generated.
	 * @param suggestion the string to use as the basis for the common name
	 * @return The common name or <code>null</code>
	 *         if the name couldn't be generated for the given <code>suggestion</code>string.
	 */
	public static final String generateCommonName(String suggestion)
	{
		// A null or empty suggestion yields null.
		if (suggestion != null && suggestion.length() >= 1)
		{
			StringBuffer sb = new StringBuffer(suggestion);
			int good = 0;
			int i = 0;
			while (i < sb.length())
			{
				char c = sb.charAt(i);
				if (GOOD_CHARS.indexOf(c) >= 0)
				{
					i++;
					good++;
				}
				else
				{
					c = Character.isWhitespace(c) ? Denominator.REPLACE_SPACE : Denominator.REPLACE_BAD;
					// This merges with whatever precedes in the buffer, original or replaced. For
					// example, "a  b" becomes "a_b" and "x.?y" becomes "x.y". After a delete, i
					// stays put because the next character has moved into position i.
					if (i > 0 && sb.charAt(i - 1) == c)
					{
						sb.deleteCharAt(i);
					}
					else
					{
						sb.setCharAt(i, c);
						i++;
					}
				}
			}
			// good counts only original acceptable characters. For example, "a" gives "a" because
			// all are good, "a?" gives null because 1 is below both 2 and the length 2, and "ab?"
			// gives "ab.".
			boolean toobad = good < Denominator.GOOD_THRESHOLD && good < suggestion.length();
			return toobad ? null : sb.toString();
		}
		return null;
	}
}
