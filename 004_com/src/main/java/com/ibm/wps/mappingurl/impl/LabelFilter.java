/*
 * Accepts Context nodes in a locator search when any of their labels contains the given text,
 * ignoring case; any other object is rejected.
 */
package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.mappingurl.Context;

import java.util.Iterator;

public class LabelFilter implements LocatorFilter {
	private static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	"ADP Schedule Contract with Example Corp."; 

	String searchString;
	
	LabelFilter(String compoundSubName) {
		// Lowercased once here so accept only has to lowercase each label; a null name throws
		// NullPointerException.
		searchString = compoundSubName.toLowerCase();
	}
	
	public boolean accept(Object obj) {
		boolean result = false;		
		if (obj instanceof Context) {			
			Context context = (Context) obj;
			Iterator labels = context.getLabels();
			if (labels==null) { 
				return false;
			}
			while(labels.hasNext()) {
				String label = ((String)labels.next()).toLowerCase();
				// This is a substring test, not a prefix test: searching "news" accepts a label
				// "World News".
				int idx = label.indexOf(searchString);
				if (idx!=-1) {
					return true;
				}
			}
			return false;
		}
		return result;
	}
}
