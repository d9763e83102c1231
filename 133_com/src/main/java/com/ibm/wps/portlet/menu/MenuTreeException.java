/*
 * Checked exception for menu tree failures, created either without detail or with a message string
 * passed to Exception.
 */
package com.ibm.wps.portlet.menu;

/**
 * Menu tree related exception.
 * 
 *
 */
public class MenuTreeException extends java.lang.Exception {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * A fixed serial version keeps serialized instances compatible across builds of this class.
	 */
	final static long serialVersionUID = 5100L;
	
	public MenuTreeException() {
	
	}

	public MenuTreeException(String s) {super(s);}
}
