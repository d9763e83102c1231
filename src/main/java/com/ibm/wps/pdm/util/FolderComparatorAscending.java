/*
 * Orders Folder objects by the string each holds under propertyKey, in ascending collation order
 * for the default locale, for any sort that takes a Comparator.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.base.Folder;

import java.text.Collator;
import java.util.Comparator;

public class FolderComparatorAscending implements Comparator {
	

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * This is the key read from both Folders on every comparison; setPropertyKey can change it
	 * between sorts.
	 */
	protected String propertyKey;	
		
	
    public FolderComparatorAscending(String tempKey)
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
			
			if (obj1Value == null && obj2Value==null)
				return 0;
			// Missing values sort first: a null value is less than any string, and two nulls
			// compare as equal.
			if (obj1Value==null)
				return -1;
			else if (obj2Value==null)
				return 1; 
			
			Collator myCollator = Collator.getInstance();
			// PRIMARY strength ignores differences of case and accent, so "apple" and "Apple"
			// compare as 0.
			myCollator.setStrength(Collator.PRIMARY);
			return myCollator.compare(obj1Value, obj2Value);	
		 } 
		 catch (Exception e) 
		 {
			 // Any failure, such as an argument that is not a Folder, is passed on to the caller.
			 if (e instanceof RuntimeException)
				 throw (RuntimeException) e;
			 throw new RuntimeException(e);
		 }
	}
	
}
