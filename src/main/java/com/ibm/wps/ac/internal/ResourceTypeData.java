/*
 * Read-only description of a resource type: its ObjectID, name, ObjectType and int unique ID, its
 * title and description for a given Locale, the supported locales, and raw collections of
 * inherited-from types, private and shared owner actions, valid virtual parents and applicable
 * action sets.
 */
package com.ibm.wps.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;

import java.util.Collection;
import java.util.Locale;

/**
 * Handle data related to a ResourceType.
 */
public interface ResourceTypeData {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public ObjectID getOID();
	
	public String getResourceTypeName();

	public String getLocalizedDescription(Locale locale);
	
	public Collection getInheritsFromResourceTypes();
	
	/**
	 * The aggregation mode is a plain int whose values are not defined in this interface.
	 */
	public int getPermissionAggregationMode();
	
	public Collection getPrivateOwnerActions();
	
	public Collection getSharedOwnerActions();
	
	public boolean isSupportsTraversal(); 
	
	public String getLocalizedTitle(Locale locale);
	
	public Collection getValidVirtualParents();
	
	public String getDefaultParentName();
	
	public Collection getApplicableActionSets();
	
	public ObjectType getObjectType();
	
	public int getUniqueID();
	
	public Collection getLocales();
	
}
