/*
 * Orders Folder objects by the string under propertyKey in descending collation order; it works
 * like FolderComparatorAscending except that the two values are swapped before collating.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.base.Folder;

import java.text.Collator;
import java.util.Comparator;

public class FolderComparatorDescending implements Comparator {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected String propertyKey;	
		
	
    public FolderComparatorDescending(String tempKey)
    {
    	propertyKey = tempKey;
    }

    public void setPropertyKey(String newKey) {
        propertyKey = newKey;
    }

    public String getPropertyKey() {
        return propertyKey;
    }

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object obj1, Object obj2) {
		
		try 
		 {
		 	 
		 	String obj1Value = ((Folder)obj1).getString(propertyKey);
		 	String obj2Value = ((Folder)obj2).getString(propertyKey);
			
			// The null checks are not swapped, so missing values still come first: a Folder with
			// no value precedes one whose value is "b".
			if (obj1Value == null && obj2Value==null)
				return 0;
			if (obj1Value==null)
				return -1;
			else if (obj2Value==null)
				return 1; 
			      		     		
     		Collator myCollator = Collator.getInstance();
			myCollator.setStrength(Collator.PRIMARY);
			// Passing obj2Value first reverses the order, so "b" sorts before "a".
			return myCollator.compare(obj2Value, obj1Value);	
		 } 
		 catch (Exception e) 
		 {
			 // The stack trace is printed before the exception is rethrown, with unchecked
			 // exceptions passed on as they are and checked ones wrapped in a RuntimeException.
			 e.printStackTrace();
			 if (e instanceof RuntimeException)
				 throw (RuntimeException) e;
			 throw new RuntimeException(e);
		 }
	}
	
}
