package com.ibm.etools.portaledit.internal.wizard.portal;

public class BuildInfo {

	public static final String copyright =    
		"Licensed Materials -- Property of Acme\n" + //$NON-NLS-1$    
		"(c) Copyright Acme Software Group, 2001,2005\n" + //$NON-NLS-1$    
		"US Government Users Restricted Rights - Use, duplication " +    
		"or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$    

public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	/**
	 * level and getWSABuildLevel both return the same fgBuildLevel constant.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
