package com.ibm.wps.datastore.util;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ObjectTypeConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This provides useful information about the object types within the persistent datastore.
 * 
 */
public class ObjectTypeUtil
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The set of object types that are virtual portal scoped.
	 */
	private static Set<ObjectType> vpScopedObjectTypes = Collections.unmodifiableSet(new HashSet<ObjectType>(Arrays
			.asList(new ObjectType[] {
					ObjectTypeConstants.NAVIGATION_NODE.getType(),
					ObjectTypeConstants.CONTENT_NODE.getType(),
					ObjectTypeConstants.PORTLET_WIRE.getType(),
					ObjectTypeConstants.PORTLET_ENTITY.getType(),
					ObjectTypeConstants.PSE_COLLECTION.getType(),
					ObjectTypeConstants.PSE_CATEGORY.getType(),
					ObjectTypeConstants.PSE_SOURCE.getType(),
					ObjectTypeConstants.SEARCH_REG.getType(),
					ObjectTypeConstants.TRANSFORMATION_ENTITY.getType(),
					ObjectTypeConstants.ACTION_ASSOCIATION.getType(),
					ObjectTypeConstants.CP_CUSTOMRESOURCE.getType(),
					ObjectTypeConstants.CP_RESOURCE_TAG.getType(),
					ObjectTypeConstants.CP_RESOURCE_RATING.getType(),
					ObjectTypeConstants.CP_CATEGORY.getType(),
					ObjectTypeConstants.CP_FILTER_INSTANCE.getType(),
					ObjectTypeConstants.CP_FILTER_DATA.getType(),
					ObjectTypeConstants.CP_RESOURCE_UPDATED.getType(),
					ObjectTypeConstants.CONTENT_MAPPING.getType(),
					ObjectTypeConstants.LOCALIZED_DATA.getType(),
					ObjectTypeConstants.PCM_DIALOG.getType(),
					ObjectTypeConstants.PCM_TRANSITION.getType(),
					ObjectTypeConstants.PCM_TRANSITION_ENDPOINT.getType()
					}
	)));
	
	/**
	 * The set of object types that do not support unique name
	 */
	private static Set<ObjectType> noUniqueNameSupportObjectTypes = Collections.unmodifiableSet(new HashSet<ObjectType>(Arrays
			.asList(new ObjectType[] {
					ObjectTypeConstants.UNSPECIFIED.getType(),
					ObjectTypeConstants.CP_CUSTOMRESOURCE.getType(),
					ObjectTypeConstants.CP_RESOURCE_TAG.getType(),
					ObjectTypeConstants.CP_RESOURCE_RATING.getType(),					
					ObjectTypeConstants.ICM_CONTENT.getType(),
					ObjectTypeConstants.PROJECT.getType(),
					ObjectTypeConstants.OUTBOUND_CONFIG.getType(),
					ObjectTypeConstants.OUTBOUND_COOKIE_RULE.getType(),
					ObjectTypeConstants.OUTBOUND_MAPPING.getType(),
					ObjectTypeConstants.OUTBOUND_POLICY.getType(),
					ObjectTypeConstants.OUTBOUND_POLICY_VARIABLE.getType(),
					ObjectTypeConstants.VANITY_URL.getType()
					}
	)));
	
	/**
	 * Membership test against a fixed, immutable set. A null argument or any type not listed
	 * yields false.
	 */
	public static boolean isScopedByVirtualPortal(final ObjectType objectType) {
		return vpScopedObjectTypes.contains(objectType);
	}	
	
	/**
	 * Get all object types that are virtual portal scoped.
	 * 
	 * @return all virtual portal scoped object types.
	 */
	public static Set<ObjectType> getVPScopedObjectTypes() {
		// Returns the shared unmodifiable set itself, so calls to add or remove throw
		// UnsupportedOperationException.
		return vpScopedObjectTypes;
	}
	
	/**
	 * Check if the given object type supports unique name or not
	 * @param objectType the object type
	 * @return  true, if the given object type supports unique name 
	 *				otherwise, returns false 
	 */
	public static boolean supportsUniqueName(final ObjectType objectType) {
		// This is inverted on purpose, so any type not listed counts as supporting unique names,
		// including null. UNSPECIFIED is listed and so never does. A type may be in both sets: the
		// custom resource, tag and rating types are virtual portal scoped yet have no unique name
		// support.
		return !noUniqueNameSupportObjectTypes.contains(objectType);
	}
	
	/**
	 * Get all object types that do not support unique name
	 * 
	 * @return all object types that do not support unique name
	 */
	public static Set<ObjectType> getNoUniqueNameSupportObjectTypes() {
		// Same shared unmodifiable set on every call, so callers cannot change which types support
		// unique names.
		return noUniqueNameSupportObjectTypes;
	}
}
