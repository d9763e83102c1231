/*
 * Answers which portal object and resource types are scoped by virtual portal, using two fixed
 * sets that are built lazily. isScopedByVirtualPortal and getVPScopedObjectTypes share the
 * ObjectType set filled by initializeVPObjectMap, while getVPScopedResourceTypes reads the
 * ResourceType set filled by initializeVPResourceMap. Each public method builds its set on first
 * use, so callers need no setup call. The two initializers name the same constants, one as
 * ResourceType values and one through ObjectTypeConstants.getType(), so a type added to only one
 * of them makes the answers disagree.
 */
package com.ibm.wps.datastore.util;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.ResourceType;

import java.util.HashSet;

/**
 * <p>
 * This is a utility class and is used to check if resource type identified by the resource type is
 * supposed to be scoped by virtual portal or not
 * </p>
 *
 */
public class ResourceTypeUtil
{

    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
    		"5724-E76, 5655-R17, and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2008 - " +
    		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    		"disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    
    /**
     * Resource types read by getVPScopedResourceTypes; null until first use, then replaced only by
     * a fully filled set, which no code here changes afterwards.
     */
    private static volatile HashSet<ResourceType> vpResourcesList = null;

    /**
     * Counterpart of vpResourcesList holding ObjectType values, shared by isScopedByVirtualPortal
     * and getVPScopedObjectTypes.
     */
    private static volatile HashSet<ObjectType> vpObjectsList = null;

    /* Dummy ObjectType objects array used to create an array of object types while converting to array */
    private static final ObjectType[] dummyObjTypeArray = new ObjectType[0];   
    
    /* Dummy ResourceType objects array used to create an array of resource types while converting to array */    
    private static final ResourceType[] dummyResTypeArray = new ResourceType[0];

    /**
     * <p>
     * Checks whether given object type is scoped by virtual portal or not
     * </p>
     * 
     * @param oType
     *            object type that is to be checked
     * @return <code>true</code> if object type is scoped by virtual portal, returns
     *         <code>false</code> otherwise
     */
    public static boolean isScopedByVirtualPortal(ObjectType oType)
    {
        // Null means no set has been published yet; two threads that both see null each build an
        // equal set, and the later assignment wins with the same contents.
        if (vpObjectsList == null)
        {
            initializeVPObjectMap();
        }
        // contains relies on equals and hashCode of the given ObjectType, so any type the
        // initializer did not add yields false.
        return vpObjectsList.contains(oType);
    }

    /**
     * <p>
     * Obtain all the resource types supported by virtual portal
     * </p>
     * 
     * @return array of all the resource types scoped by virtual portal
     */
    public static ResourceType[] getVPScopedResourceTypes()
    {
        if (vpResourcesList == null)
        {
            initializeVPResourceMap();
        }
        // The zero-length array only fixes the element type; because the set is larger, toArray
        // allocates a new array of the set's size, so callers may change the result without
        // touching the set.
        return vpResourcesList.toArray(dummyResTypeArray);
    }

    private static void initializeVPResourceMap()
    {
        // The local shadows the field, so the set is filled completely before the single volatile
        // write at the end and readers never see a partly filled set.
        HashSet<ResourceType> vpResourcesList = new HashSet<ResourceType>();

        vpResourcesList.add(ResourceType.NAVIGATION_NODE);
        vpResourcesList.add(ResourceType.CONTENT_NODE);
        vpResourcesList.add(ResourceType.PORTLET_WIRE);

        vpResourcesList.add(ResourceType.PORTLET_ENTITY);
        vpResourcesList.add(ResourceType.PSE_COLLECTION);
        vpResourcesList.add(ResourceType.PSE_CATEGORY);
        vpResourcesList.add(ResourceType.PSE_SOURCE);
        vpResourcesList.add(ResourceType.TRANSFORMATION_ENTITY);
        vpResourcesList.add(ResourceType.ACTION_ASSOCIATION);

        vpResourcesList.add(ResourceType.APPLICATION_ENTITY);
        vpResourcesList.add(ResourceType.APPLICATION_BUSINESS_COMPONENT);
        vpResourcesList.add(ResourceType.APPLICATION_FOLDER);
        vpResourcesList.add(ResourceType.TEMPLATE);
        vpResourcesList.add(ResourceType.TEMPLATE_FOLDER);
        vpResourcesList.add(ResourceType.APPLICATION_FAVORITE);
        vpResourcesList.add(ResourceType.RESTORE_POINT);
        vpResourcesList.add(ResourceType.TASK);
        vpResourcesList.add(ResourceType.APPLICATION_PARAMETER);
        vpResourcesList.add(ResourceType.APPLICATION_PARAMETER_VARIABLE_WIRE);
        vpResourcesList.add(ResourceType.APPLICATION_PARAMETER_METADATA_WIRE);
        vpResourcesList.add(ResourceType.BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE);
        vpResourcesList.add(ResourceType.BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE);
        vpResourcesList.add(ResourceType.BUSINESS_COMPONENT_VARIABLE);

        // These four entries come from ObjectTypeConstants and are cast to ResourceType; if
        // getType returned another kind, the first call would throw ClassCastException and the
        // field would stay null.
        vpResourcesList.add((ResourceType)ObjectTypeConstants.CP_RESOURCE.getType());
        vpResourcesList.add((ResourceType)ObjectTypeConstants.CP_RESOURCE_TAG.getType());
        vpResourcesList.add((ResourceType)ObjectTypeConstants.CP_RESOURCE_RATING.getType());
        vpResourcesList.add((ResourceType)ObjectTypeConstants.CP_RESOURCE_COMMENT.getType());
        ResourceTypeUtil.vpResourcesList = vpResourcesList;

    }

    public static ObjectType[] getVPScopedObjectTypes()
    {
        if (vpObjectsList == null)
        {
            initializeVPObjectMap();
        }
        // Like getVPScopedResourceTypes, each call returns a fresh array copied from the shared
        // set.
        return vpObjectsList.toArray(dummyObjTypeArray);
    }

    private static void initializeVPObjectMap()
    {
        // Fills the ObjectType set with the same constants in the same order as
        // initializeVPResourceMap and publishes it only at the final assignment.
        HashSet<ObjectType> vpObjectsList = new HashSet<ObjectType>();

        vpObjectsList.add(ObjectTypeConstants.NAVIGATION_NODE.getType());
        vpObjectsList.add(ObjectTypeConstants.CONTENT_NODE.getType());
        vpObjectsList.add(ObjectTypeConstants.PORTLET_WIRE.getType());

        vpObjectsList.add(ObjectTypeConstants.PORTLET_ENTITY.getType());
        vpObjectsList.add(ObjectTypeConstants.PSE_COLLECTION.getType());
        vpObjectsList.add(ObjectTypeConstants.PSE_CATEGORY.getType());
        vpObjectsList.add(ObjectTypeConstants.PSE_SOURCE.getType());
        vpObjectsList.add(ObjectTypeConstants.TRANSFORMATION_ENTITY.getType());
        vpObjectsList.add(ObjectTypeConstants.ACTION_ASSOCIATION.getType());

        vpObjectsList.add(ObjectTypeConstants.APPLICATION_ENTITY.getType());
        vpObjectsList.add(ObjectTypeConstants.APPLICATION_BUSINESS_COMPONENT.getType());
        vpObjectsList.add(ObjectTypeConstants.APPLICATION_FOLDER.getType());
        vpObjectsList.add(ObjectTypeConstants.TEMPLATE.getType());
        vpObjectsList.add(ObjectTypeConstants.TEMPLATE_FOLDER.getType());
        vpObjectsList.add(ObjectTypeConstants.APPLICATION_FAVORITE.getType());
        vpObjectsList.add(ObjectTypeConstants.RESTORE_POINT.getType());
        vpObjectsList.add(ObjectTypeConstants.TASK.getType());
        vpObjectsList.add(ObjectTypeConstants.APPLICATION_PARAMETER.getType());
        vpObjectsList.add(ObjectTypeConstants.APPLICATION_PARAMETER_VARIABLE_WIRE.getType());
        vpObjectsList.add(ObjectTypeConstants.APPLICATION_PARAMETER_METADATA_WIRE.getType());
        vpObjectsList.add(ObjectTypeConstants.BUSINESS_COMPONENT_VARIABLE_VARIABLE_WIRE.getType());
        vpObjectsList.add(ObjectTypeConstants.BUSINESS_COMPONENT_VARIABLE_METADATA_WIRE.getType());
        vpObjectsList.add(ObjectTypeConstants.BUSINESS_COMPONENT_VARIABLE.getType());

        // No cast is needed here, unlike in initializeVPResourceMap, because this set holds
        // ObjectType values directly.
        vpObjectsList.add(ObjectTypeConstants.CP_RESOURCE.getType());
        vpObjectsList.add(ObjectTypeConstants.CP_RESOURCE_TAG.getType());
        vpObjectsList.add(ObjectTypeConstants.CP_RESOURCE_RATING.getType());
        vpObjectsList.add(ObjectTypeConstants.CP_RESOURCE_COMMENT.getType());
        ResourceTypeUtil.vpObjectsList = vpObjectsList;

    }

}
