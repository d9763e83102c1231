/*
 * Classifies portal object types against two fixed sets: types scoped by virtual portal, and types
 * that lack unique name support. Both sets are built once when the class is initialized and
 * wrapped as unmodifiable, so the getters hand out the same shared instances and any attempt to
 * add or remove through them throws UnsupportedOperationException. The boolean checks are plain
 * membership tests, so the results depend on how ObjectType implements equals and hashCode. The
 * custom resource, resource tag and resource rating types sit in both sets, so they are virtual
 * portal scoped and also have no unique name support.
 */
package com.ibm.wps.datastore.util;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ObjectTypeConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ObjectTypeUtil
{
  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Types listed here are treated as belonging to one virtual portal; any type not listed is
   * treated as not scoped by virtual portal.
   */
  private static Set<ObjectType> vpScopedObjectTypes =
      Collections.unmodifiableSet(new HashSet<ObjectType>(Arrays
          .asList(new ObjectType[]
            {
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
              ObjectTypeConstants.APPLICATION_ENTITY.getType(),
              ObjectTypeConstants.APPLICATION_BUSINESS_COMPONENT.getType(),
              ObjectTypeConstants.APPLICATION_FOLDER.getType(),
              ObjectTypeConstants.TEMPLATE.getType(),
              ObjectTypeConstants.TEMPLATE_FOLDER.getType(),
              ObjectTypeConstants.APPLICATION_FAVORITE.getType(),
              ObjectTypeConstants.RESTORE_POINT.getType(),
              ObjectTypeConstants.TASK.getType(),
              ObjectTypeConstants.APPLICATION_PARAMETER.getType(),
              ObjectTypeConstants.APPLICATION_PARAMETER_VARIABLE_WIRE.getType(),
              ObjectTypeConstants.APPLICATION_PARAMETER_BCMETADATA_WIRE.getType(),
              ObjectTypeConstants.APPLICATION_PARAMETER_METADATA_WIRE.getType(),
              ObjectTypeConstants.BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE.getType(),
              ObjectTypeConstants.BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE.getType(),
              ObjectTypeConstants.BUSINESS_COMPONENT_VARIABLE.getType(),
              ObjectTypeConstants.CP_CUSTOMRESOURCE.getType(),
              ObjectTypeConstants.CP_RESOURCE_TAG.getType(),
              ObjectTypeConstants.CP_RESOURCE_RATING.getType(),
              ObjectTypeConstants.CP_CATEGORY.getType(),
              ObjectTypeConstants.CP_FILTER_INSTANCE.getType(),
              ObjectTypeConstants.CP_FILTER_DATA.getType(),
              ObjectTypeConstants.CP_RESOURCE_UPDATED.getType(),
              ObjectTypeConstants.CONTENT_MAPPING.getType(),
              ObjectTypeConstants.LOCALIZED_DATA.getType()
            })));

  /**
   * Holds the exceptions to unique name support, not the supported types, because
   * supportsUniqueName negates membership in this set.
   */
  private static Set<ObjectType> noUniqueNameSupportObjectTypes =
      Collections
          .unmodifiableSet(new HashSet<ObjectType>(Arrays
              .asList(new ObjectType[]
                {
                  ObjectTypeConstants.UNSPECIFIED.getType(),
                  ObjectTypeConstants.CP_CUSTOMRESOURCE.getType(),
                  ObjectTypeConstants.CP_RESOURCE_TAG.getType(),
                  ObjectTypeConstants.CP_RESOURCE_RATING.getType(),
                  ObjectTypeConstants.ICM_CONTENT.getType()
                })));

  public static boolean isScopedByVirtualPortal(ObjectType type)
  {
    // A null type is not contained in a HashSet, so it yields false here.
    return vpScopedObjectTypes.contains(type);
  }

  public static Set<ObjectType> getVPScopedObjectTypes()
  {
    // Returns the shared unmodifiable set itself, so callers can read it but not change it.
    return vpScopedObjectTypes;
  }

  public static boolean supportsUniqueName(ObjectType type)
  {
    // Because the answer is negated, any type missing from the set counts as supporting unique
    // names, including null, for which this returns true.
    return !noUniqueNameSupportObjectTypes.contains(type);
  }

  public static Set<ObjectType> getNoUniqueNameSupportObjectTypes()
  {
    return noUniqueNameSupportObjectTypes;
  }
}
