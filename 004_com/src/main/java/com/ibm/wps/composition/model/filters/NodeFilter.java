package com.ibm.wps.composition.model.filters;

import com.ibm.wps.composition.model.Node;

/**
 * Filters nodes from the ap model.
 * Nodes are filtered based on the expression in accept().
 */
public interface NodeFilter {
	
	/**
	 * Interface fields are implicitly public, static and final, so every implementer sees this
	 * constant.
	 */
	final static String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
        "(C) Copyright Northwind Systems 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule " + 
        "Contract with Northwind Systems.";

    /**
     * Returns true if aNode should be added to the filtered
     * nodemodel otherwise false.
     * @return indicates decision regarding aNode.
     */
	public boolean accept(Node aNode);
}
