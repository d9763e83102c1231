/*
 * A HashMap that starts out holding the style names "wclCell" and "wclTableButton", each mapped to
 * null.
 */
package com.ibm.wps.pdm.table;

import java.util.HashMap;

public class PDMTableStyleMap extends HashMap {

	/** Copyright notice */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
		+ "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 "
		+ "- All Rights reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";
	
	private static final String identifier = "TBLE ";
	
    public PDMTableStyleMap() {
        super();
        
        // Register these style names without a class name.
        
        put("wclCell", null);
        // The keys are present with null values, so containsKey finds them while get returns null.
        put("wclTableButton", null);
      }

} // end of class
