package com.ibm.wps.wsrp.producer.provider.puma;

/**
 * This class is used for all authenticated users.
 * (Uses default behavior of User class.)
 * 
 */
public class AuthenticatedUser extends User {


	/**
	 * This class adds no members, so all behaviour comes from User.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
