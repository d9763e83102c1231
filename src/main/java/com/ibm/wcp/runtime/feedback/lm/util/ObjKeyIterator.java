/*
 * Iterates the keys of any ObjectKeyTable by walking dataList bucket by bucket and following each
 * bucket's next chain before moving on. It reads only key and next, so it serves every table
 * subclass. The table must not change while iterating, because nothing here detects changes.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

import java.util.Iterator;

public class ObjKeyIterator implements Iterator {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	ObjectKeyTable table;
	int position;
	ObjectHashObject currentObject = null;
	
	public ObjKeyIterator(ObjectKeyTable source) {
		table = source;
		position = 0;
		
		position = 0;
		// Finds the head of the first non-empty bucket. An all-empty table leaves currentObject
		// null, so hasNext is false at once.
		while (position < table.dataList.length) {
			if (table.dataList[position] != null) {
				currentObject = table.dataList[position];
				break;
			}
			position++;
		}
	}
	
	public boolean hasNext() {
		return currentObject != null;
	}

 	public Object next() {
 		// An exhausted iterator returns null instead of a key.
 		if (currentObject == null) return null;

 		Object data = currentObject.key;
 		// The key is read before advancing, so each call returns the entry current on entry and
 		// leaves currentObject on its successor, or null at the end.
 		if (currentObject.next != null) {
 			currentObject = currentObject.next;
 			return data; 
 		}

		position++;
		while (position < table.dataList.length) {
			if (table.dataList[position] != null) {
				currentObject = table.dataList[position];
				return data; 
			}
			position++;
		}
		
		// end of table
		currentObject = null;	
		return data; 
 	}

	public void remove() {
	}

}
