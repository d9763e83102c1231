/*
 * Iterates the double values of an ObjectDoubleTable in the same order as ObjKeyIterator walks its
 * keys: ascending bucket index, then along each chain. Keys and values fetched from separate
 * iterators line up only while the table is unchanged. Each node is cast to HashObjDoubleObject to
 * reach its value.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

public class ObjectDoubleTableValueIterator implements DoubleIterator {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	ObjectDoubleTable table;
	int position;
	HashObjDoubleObject currentObject = null;
	public ObjectDoubleTableValueIterator(ObjectDoubleTable source) {

		table = source;
		position = 0;

		position = 0;
		while (position < table.dataList.length) {
			if (table.dataList[position] != null) {
				currentObject = (HashObjDoubleObject)table.dataList[position];
				break;
			}
			position++;
		}
	}
	
	public boolean hasNext() {
		return currentObject != null;
	}

 	public double next() {
 		// The -1.0 returned when exhausted cannot be told apart from a stored -1.0, so callers
 		// should test hasNext first.
 		if (currentObject == null) return -1.0;

 		double data = currentObject.value;
 		if (currentObject.next != null) {
 			currentObject = (HashObjDoubleObject)currentObject.next;
 			return data; 
 		}
 		
		// Once the current chain ends, scanning resumes at the next bucket index. Reaching the end
		// of dataList sets currentObject to null.
		position++;
		while (position < table.dataList.length) {
			if (table.dataList[position] != null) {
				currentObject = (HashObjDoubleObject)table.dataList[position];
				return data; 
			}
			position++;
		}
		
		// end of table
		currentObject = null;	
		return data; 
 	}

}
