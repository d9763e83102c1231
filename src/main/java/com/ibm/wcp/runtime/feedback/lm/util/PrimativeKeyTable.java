package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * Base class for UnsortedIntObjectTable which is a general purpose hash table
 *
 */
public class PrimativeKeyTable 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	PrimativeHashObject[]	dataList;
	/**
	 * Slot count used when clear rebuilds dataList. The constructors keep it equal to
	 * dataList.length.
	 */
	int						capacity;
}
