package com.ibm.websphere.personalization.workmanager;

/**
 * Holder for copyright information.
 */
public class Copyright {
	/**
	 * YEARS is concatenated into SHORT, LONG and the third DISPLAY entry, so changing it updates
	 * all three at class initialization.
	 */
	public static final String YEARS = "2007";
	public static final String SHORT = "Licensed Materials - Property of Acme Software, 5724S31, © Copyright Acme Software "+ YEARS+" - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	public static final String LONG = "Licensed Materials - Property of Acme Software, 5724S31, © Copyright Acme Software "+ YEARS+" - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	/**
	 * DISPLAY holds the same notice as four separate strings instead of one line.
	 */
	public static final String[] DISPLAY = {
		"Licensed Materials - Property of Acme Software",
		"5724S31",
		"© Copyright Acme Software "+YEARS+" - All Rights Reserved.",
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."
	};
	
	/**
	 * The private constructor blocks instantiation, so the class is used only through its static
	 * constants.
	 */
	private Copyright() {}
}
