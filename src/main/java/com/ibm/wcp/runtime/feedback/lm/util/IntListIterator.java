package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * Iterator for the list class 
 */
public class IntListIterator implements IntIterator {
	 /** Copyright text. **/
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
                                                                                                                                                                                                                                   
	IntList list;
	int	position;
	/**
	 * Construct the iterator.
	 * @param source the array list to itterate over.
	 */
	public IntListIterator(IntList source) {
		list = source;
		position = 0;
	}
	/**
	 * Is there another element
	 * @return true if there is another element
	 */
	public boolean hasNext() {
		// size is read live on every call, so elements appended during iteration are still
		// visited.
		return position < list.size;
	}
	/**
	 * get the next element
	 * @return the next element
	 */
	public int next() {
		if (position >= list.size) {
			// Returns -1 when exhausted, which matches a stored -1. Check hasNext() first.
			return -1;
		}
		return list.dataList[position++];
	}
}
