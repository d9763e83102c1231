package com.ibm.wps.management.event.filter;

/**
 * Names the two ways a filter chain can combine its members; each constant carries a text label
 * equal to its own name.
 */
public enum FilterChainType {
	AND("AND"),
	OR("OR");

private static final String COPYRIGHT = 
"Licensed Materials - Property of IBM, "
+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
+ "(C) Copyright IBM Corp. 2001, 2012"
+ " - All Rights reserved. "
+ "US Government Users Restricted Rights - "
+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
+ "Contract with IBM Corp.";

	String type;

	FilterChainType(String type) {
		this.type = type;
	}

	/**
	 * Returns the label, which for both constants is the same text as name().
	 */
	public String getType() {
		return type;
	}

	public String toString() {
		return getClass().getName()+"type="+type+']';
	}
	
}
