package com.ibm.wps.ac.factories;

/**
 * Declares no methods of its own; everything it offers comes from BasePermissionFactory.
 */
public interface WSRPPermissionFactory extends BasePermissionFactory
{ 
	final static String COPYRIGHT =
		"Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
}
