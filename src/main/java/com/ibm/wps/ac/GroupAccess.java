package com.ibm.wps.ac;

import com.ibm.portal.ResourceType;

import java.util.Collection;

/**
 * This service accesses group information such as, what groups a user belongs to, and what groups a group
 * belongs to, and inverse. All methods accept group names and never a null.
 */
public interface GroupAccess {
	
	/**
	 * getGroups and getGroupMembers give direct relations only. The nested variants follow
	 * membership recursively and return a flattened result. Every result is a Collection of name
	 * strings. Member lists are expected to hold no duplicates. Callers pass names, never null,
	 * together with the resource type the request concerns.
	 */
	public static final String COPYRIGHT  = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * Returns all groups (as a list of strings) that the given user belongs to.
   * @param   userName user for which groups are requested to be returned.
   * @param   resource associated with the request
   * @return  groups (a list of strings) that the user belongs to.
   */
  public Collection getGroups(String userName, ResourceType  resource);

  /**
   * Returns all groups (as a list of strings) that the given group belongs to recursively. In other words,
   * returns the group that the group named group belongs to as well as that groups parents, etc. 
   * Nested groups are flattened.
   * @param   groupName, assumed to not be null.
   * @param   resource associated with the request
   * @return  groups (a list of strings) that the group belongs to. 
   */
  public Collection getNestedGroups(String groupName, ResourceType  resource);

  /**
   * Returns the users (as a list of strings) that belong to the group. This should not contain duplicates.
   * @param   groupName in question, assumed to not be null.
   * @param   resource associated with the request
   * @return  users (a list of strings) that belong to the group. 
   */
  public Collection getGroupMembers(String groupName, ResourceType  resource);

  /**
   * Returns the users (as a list of strings) that belong to the group recursively. This should not contain duplicates.
   * @param   groupName in question, assumed to not be null.
   * @param   resource associated with the request
   * @return  users (a list of strings) that belong to the group. 
   */
  public Collection getNestedGroupMembers(String groupName, ResourceType  resource);

 }
