package com.ibm.wps.scripting.util.model;

import com.ibm.portal.content.ContentNodeType;

/**
 * Utility class for the Content API.
 *  
 */
public final class ContentUtil
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	// list of immutable content node types
	private static final ContentNodeType[] CONTENT_NODE_TYPES =
		{
			ContentNodeType.PAGE,
			ContentNodeType.EXTERNALURL,
			ContentNodeType.INTERNALURL,
			ContentNodeType.LABEL };

	/**
	 * Private constructor for non-instantiability.
	 */
	private ContentUtil()
	{
		// empty
	}

	/**
	 * Converts a type to an integer.
	 * 
	 * @param cnt the type to convert
	 * @return the type as an int from {0,1,2,3}
	 * @throws IllegalArgumentException if the argument is not a known content node type
	 */
	public static final int typeToInt(ContentNodeType cnt)
	{
		int t = -1;
		// The search stops at the first equal entry. A type not in the array, including null,
		// keeps t at -1.
		for (int i = 0; t < 0 && i < CONTENT_NODE_TYPES.length; i++)
			if (CONTENT_NODE_TYPES[i].equals(cnt))
				t = i;
		if (t < 0)
			throw new IllegalArgumentException("unknown content node type: " + cnt);
		return t;
	}

	/**
	 * Converts an integer to a type.
	 * 
	 * @param cnt the type as an int
	 * @return the type for this content node type (never <code>null</code>)
	 * @throws IllegalArgumentException if the argument is not within 
	 * 		the normal range of {0,1,2,3}
	 */
	public static final ContentNodeType intToType(int cnt)
	{
		if (cnt < 0 || cnt >= CONTENT_NODE_TYPES.length)
			throw new IllegalArgumentException("invalid content node type " + cnt);
		return CONTENT_NODE_TYPES[cnt];
	}

	/**
	 * Converts an Integer to a type.
	 * 
	 * @param cnt the type as an Integer 
	 * @return the type for this content node type (never <code>null</code>)
	 * @throws IllegalArgumentException if the content node type is not within the expected range
	 */
	public static final ContentNodeType intToType(Integer cnt)
	{
		// Null is mapped to -1 so it raises IllegalArgumentException rather than
		// NullPointerException.
		int t = cnt != null ? cnt.intValue() : -1;
		return intToType(t);
	}
}
