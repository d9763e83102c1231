/*
 * Orders strings descending with a Collator at PRIMARY strength, which typically treats case and
 * accent differences as equal. The null checks are not reversed, so null still sorts first. Any
 * exception, such as a failed cast, is printed and reported as -1.
 */
package com.ibm.wps.pdm.util;

import java.text.Collator;
import java.util.Comparator;

	/**
	 * Compares two strings in descending order
	 *
	 */
	public class StringComparatorDescending implements Comparator {
	    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
	            + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - "
	            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

		public int compare(Object obj1, Object obj2)
	    {
	        int ret = 0;

	        try {
		        String obj1Value = (String)obj1;
		        String obj2Value = (String)obj2;

		        if (obj1Value == null && obj2Value == null)
		        	return 0;
		        else if (obj1Value == null)
		        	return -1;
		        else if (obj2Value == null)
		        	return 1;

		        Collator myCollator = Collator.getInstance();
		        myCollator.setStrength(Collator.PRIMARY);
		        // Passing the arguments in swapped order reverses the collator's ascending result.
		        ret = myCollator.compare(obj2Value, obj1Value);
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	return -1;
	        }

	        return ret;
	    }
	}
