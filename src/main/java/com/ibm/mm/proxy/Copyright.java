package com.ibm.mm.proxy;

public final class Copyright {

	/**
	 * The private constructor means no instance can be created, so only the static constants are
	 * ever used.
	 */
	private Copyright() {
	}

	public static final String YEARS = "2008";

	public static final String SHORT = "Licensed Materials - Property of Example Inc., , (C) 5724-U69 Copyright Example Inc. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Inc.";

	public static final String LONG = "Licensed Materials - Property of Example Inc., , (C) 5724-U69 Copyright Example Inc. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Inc.";

	/**
	 * DISPLAY carries the notice split into four parts, one array element per displayed line.
	 */
	public static final String[] DISPLAY = new String[] {
		"Licensed Materials - Property of Example Inc.",
		"5724-U69",
		"(C) Copyright Example Inc. 2008, 2010, 2012 - All Rights Reserved.",
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Inc." };
}
