/*
 * Decides whether a portal object type is scoped by a virtual portal by checking membership in one
 * fixed set built when the class loads. Both static methods read that same set, so the yes-or-no
 * test and the set handed to callers always agree, and no instance or call order is needed.
 */
package com.ibm.wps.datastore.util;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ObjectTypeConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds only static members, and nothing changes the set at run time, so treating another type as
 * scoped means adding it to the initializer below.
 */
public class ResourceTypeUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Built once during class initialization from the getType() value of each listed constant. The
     * HashSet relies on ObjectType equality and hashing, so a repeated type would collapse into a
     * single entry. The unmodifiable wrapper keeps this shared instance fixed for every caller.
     */
    private static Set<ObjectType> vpScopedObjectTypes = Collections.unmodifiableSet(new HashSet<ObjectType>(Arrays.asList(
            ObjectTypeConstants.NAVIGATION_NODE.getType(), ObjectTypeConstants.CONTENT_NODE.getType(), ObjectTypeConstants.PORTLET_WIRE.getType(), ObjectTypeConstants.PORTLET_ENTITY.getType(),
            ObjectTypeConstants.PSE_COLLECTION.getType(), ObjectTypeConstants.PSE_CATEGORY.getType(), ObjectTypeConstants.PSE_SOURCE.getType(), ObjectTypeConstants.SEARCH_REG.getType(),
            ObjectTypeConstants.TRANSFORMATION_ENTITY.getType(), ObjectTypeConstants.ACTION_ASSOCIATION.getType(), ObjectTypeConstants.APPLICATION_ENTITY.getType(),
            ObjectTypeConstants.APPLICATION_BUSINESS_COMPONENT.getType(), ObjectTypeConstants.APPLICATION_FOLDER.getType(), ObjectTypeConstants.TEMPLATE.getType(),
            ObjectTypeConstants.TEMPLATE_FOLDER.getType(), ObjectTypeConstants.APPLICATION_FAVORITE.getType(), ObjectTypeConstants.RESTORE_POINT.getType(), ObjectTypeConstants.TASK.getType(),
            ObjectTypeConstants.APPLICATION_PARAMETER.getType(), ObjectTypeConstants.APPLICATION_PARAMETER_VARIABLE_WIRE.getType(),
            ObjectTypeConstants.APPLICATION_PARAMETER_BCMETADATA_WIRE.getType(), ObjectTypeConstants.APPLICATION_PARAMETER_METADATA_WIRE.getType(),
            ObjectTypeConstants.BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE.getType(), ObjectTypeConstants.BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE.getType(),
            ObjectTypeConstants.BUSINESS_COMPONENT_VARIABLE.getType(), ObjectTypeConstants.CP_CUSTOMRESOURCE.getType(), ObjectTypeConstants.CP_RESOURCE_TAG.getType(),
            ObjectTypeConstants.CP_RESOURCE_RATING.getType(), ObjectTypeConstants.CP_CATEGORY.getType(), ObjectTypeConstants.CP_FILTER_INSTANCE.getType(),
            ObjectTypeConstants.CP_FILTER_DATA.getType(), ObjectTypeConstants.CONTENT_MAPPING.getType())));

    /**
     * Returns true if the argument object type corresponds to {@link ObjectType} that is scoped by a virtual portal 
     * 
     * @param objectType
     * @return true if the type is vp scoped
     */
    public static boolean isScopedByVirtualPortal(ObjectType objectType) {
        // A hash lookup, so the cost does not grow with the list. A type not in the set and a null
        // argument both give false rather than an exception.
        return vpScopedObjectTypes.contains(objectType);
    }

    
    /**
     * Returns hard-coded Set of {@link ObjectType}s that are treated as VP scoped
     * 
     * @return Set
     */
    public static Set<ObjectType> getVPScopedObjectTypes(){
        // Returns the shared unmodifiable view itself, so a caller's add or remove throws
        // UnsupportedOperationException instead of changing what isScopedByVirtualPortal reports.
        return vpScopedObjectTypes;
    }
}
