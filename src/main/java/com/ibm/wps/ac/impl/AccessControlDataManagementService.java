package com.ibm.wps.ac.impl;

import com.ibm.wps.services.Service;

/**
 * AccessControlDataManagement service for the portal access control functions 
 * (e.g. CURD operations on roles, actions, access decisions, ...)
 */
public abstract class AccessControlDataManagementService extends Service implements AccessControlDataManagementInterface {

	/**
	 * This abstract type declares no members beyond this constant; it combines the Service
	 * lifecycle with AccessControlDataManagementInterface.
	 */
	private final static String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
}
