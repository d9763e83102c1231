package com.ibm.wps.ac;

import com.ibm.portal.ResourceType;

import java.util.Collection;

/**
 * Common interface for accessing group membership.
 */
public interface GroupAccess {
	/**
	 * Interface fields are implicitly public static final, so this constant is inherited by every
	 * implementation. The methods return raw Collections: the element type is not fixed by the
	 * signatures, so callers must cast. The direct methods return one level only; the nested ones
	 * follow group-in-group membership.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Get a list of group for which principalName is directly a member of.
	 * 
	 * @param principalName
	 *            the name of the user or group.
	 * @param baseSetIdentifier
	 *            the user base set identifier
	 * @return a collection of groups
	 */
	public Collection getGroups(String principalName, ResourceType baseSetIdentifier);

	/**
	 * Get a list of group for which principalName is a member of, directly or
	 * through nesting. For example, user X is a member of group A, which is
	 * part of group B, then getNestedGroups(X) returns "A" and "B"
	 * 
	 * @param principalName
	 *            the name of the user or group.
	 * @param baseSetIdentifier
	 *            the user base set identifier
	 * @return a collection of groups
	 */
	public Collection getNestedGroups(String principalName, ResourceType baseSetIdentifier);

	/**
	 * Get the members of a group.
	 * 
	 * @param group
	 *            the group
	 * @param baseSetIdentifier
	 *            the user base set identifier
	 * @return a collection of members
	 */
	public Collection getGroupMembers(String group, ResourceType baseSetIdentifier);

	/**
	 * Get the members of a group, including those through nesting.
	 * 
	 * @param group
	 *            the group
	 * @param baseSetIdentifier
	 *            the user base set identifier
	 * @return a collection of members
	 */
	public Collection getNestedGroupMembers(String group, ResourceType baseSetIdentifier);

}
