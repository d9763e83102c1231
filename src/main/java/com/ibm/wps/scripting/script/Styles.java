/*
 * Assigns int codes 3 to 7 to move and principal styles, just above the 1 and 2 in Searches; all
 * five names also exist as String fields of ScriptConstants.
 */
package com.ibm.wps.scripting.script;

/**
 * Predefined style codes.
 */
interface Styles {
	static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Co., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Co. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$
			
	static final int MOVE_ABSOLUTE = 3;
	static final int MOVE_RELATIVE = 4;
	static final int PRINCIPAL_NAME = 5;
	static final int PRINCIPAL_SPECIAL = 6;
	static final int PRINCIPAL_INDEX = 7;
}
