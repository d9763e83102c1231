package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * <P> A special hash table that uses Objects as keys and another type of
 *     object as values.  This table is not thread safe.</P>
 *
 */

public class ObjectKeyTable {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The bucket array. Each slot holds the head of a singly linked chain, or null, and subclasses
	 * allocate it with their own entry type.
	 */
	ObjectHashObject[] dataList;

}
