package com.ibm.wps.vmm.adapter.softgroups.impl;

import com.ibm.wps.vmm.adapter.softgroups.SoftgroupServiceException;

/**
 * Thrown if a rule expression when stored in softgroup mgmt service is not valid.
 */
public class InvalidRuleException extends SoftgroupServiceException
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";

	private static final long serialVersionUID = -5302004224853218070L;

	/**
	 * Carries only a message; the engine logs and skips a group whose stored rule fails to parse
	 * with this exception.
	 */
	public InvalidRuleException(String msg)
	{
		super(msg);
	}
}
