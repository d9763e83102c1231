package com.ibm.portal.community;

/**
 * Access privilege that can be mapped to a community role. NONE means the role grants no access to
 * the community.
 */
public enum CommunityAccessPrivilege {
	/**
	 * No privilege to grant access to the community.
	 */
	NONE("None"),

	/**
	 * The community role assigned to the users is highly privileged identical to Community management.
	 */
	COMMUNITY_MANAGER("CommunityManager"),

	/**
	 * The community role assigned to the users has privilege to access and manage
	 * applications in the community.
	 */
	APPLICATION_MANAGER("ApplicationManager");

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * ID string returned by both getAccessLevelID and toString. For example, COMMUNITY_MANAGER
	 * gives "CommunityManager".
	 */
	private final String accessLevelString;
	
	/**
	 * Constructor
	 * @param accessLevelString
	 */
	private CommunityAccessPrivilege( String accessLevelString )
	{
		this.accessLevelString = accessLevelString;
	}

	/**
	 * Returns the ID for the access privilege
	 * @return ID
	 */
	public String getAccessLevelID()
	{
		return accessLevelString;
	}

	/**
	 * Returns the ID and not the constant name, so toString differs from name() and cannot be
	 * passed to valueOf.
	 */
	@Override
	public String toString()
	{
		return accessLevelString;
	}

}
