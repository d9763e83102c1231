/*
 * Holds the legal notice text as constants: one shared year string, a long single-line form and a
 * four-line display form. The private constructor keeps the class from being instantiated. SHORT
 * and LONG are built only from literals and YEARS, so they are compile-time constants, and the
 * compiler copies their text into each class that reads them.
 */
package com.ibm.wps.scripting.wire;

/**
 * Copyright text
 */

public final class Copyright 
	{

    public static final String YEARS            = "2001, 2004";
    public static final String SHORT            = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. " + YEARS + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final String LONG             = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. " + YEARS + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * DISPLAY is an array, not a compile-time constant, so its lines are read at run time.
     */
    public static final String[] DISPLAY =
    		new String[] {
			    "Licensed Materials - Property of IBM",				
				    "5724-E76 and 5724-E77",				
				    "(C) Copyright IBM Corp. " + YEARS + " - All Rights Reserved.",
				    "US Government Users Restricted Rights - "
				        + "Use, duplication or disclosure restricted by "
				        + "GSA ADP Schedule Contract with IBM Corp."
		 };

    private Copyright() {}

	}
