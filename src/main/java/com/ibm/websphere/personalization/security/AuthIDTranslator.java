package com.ibm.websphere.personalization.security;

/**
 *
 * Specifies an interface for translating the authid that is passed in on the
 * pzn request into a pzn user name.
 **/
public interface AuthIDTranslator {
	
	/**
	 * Copyright notice
	 */
	String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * Translate the authenticated user id into something that can be used
	 * as a pzn user name.
	 * @param authid the name of the authenticated user id
	 * @return String representing the translated value of the authenticated user
	 * id
	 */
	String translateAuthID(String authid); 
}
