/*
 * Operation type for quantifiable conditions, with two static helpers: one builds the default
 * operation and one returns the operation map for a left-side type.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import java.util.Map;

public class QuantifiableOperation extends Operation {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
    "5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Corp.";
	
	private static final String copyright = 
	"Licensed Materials - Property of Example Corp\n\n" + 
	"5724-B88\n\n" + 
	"\u00a9 Copyright Example Corp.  2001, 2002";
	
	/**
	 * The argument is ignored; each call returns a new operation set to "equal".
	 */
	public static Operation getDefaultOperation(String leftTypeJava) {
		QuantifiableOperation operation = new QuantifiableOperation();
		String opString = "equal";
		operation.setOperation(opString);
		return operation;
	}

	/**
	 * Normalizes collection types before the lookup: "[Ljava.lang.Double;" becomes
	 * "java.lang.Double", Vector or Enumeration becomes String, and null passes through unchanged.
	 */
	public static Map getOperationMap(String leftTypeJava) {
		if (leftTypeJava != null && leftTypeJava.startsWith("[L") && leftTypeJava.endsWith(";")) {
			leftTypeJava = leftTypeJava.substring(2, leftTypeJava.length() - 1);
		} else if ("java.util.Vector".equals(leftTypeJava)
			   || "java.util.Enumeration".equals(leftTypeJava))
			leftTypeJava = String.class.getName();	
		return Operation.getOpBundleKeyMap(leftTypeJava);
	}
	
}
