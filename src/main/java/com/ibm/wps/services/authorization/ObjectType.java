package com.ibm.wps.services.authorization;

import com.ibm.wps.services.ac.VirtualResources;

/**
 * The object types of the portal's older access control form. A permission on every object of
 * a type (ObjectID.ANY) is checked on the type's virtual resource of the access control
 * service; a type without one is checked on the portal.
 */
public final class ObjectType
{
    public static final ObjectType PORTAL = new ObjectType("PORTAL", VirtualResources.PORTAL);
    public static final ObjectType PLACE = new ObjectType("PLACE", VirtualResources.CONTENT_NODES);
    public static final ObjectType PAGE_GROUP = new ObjectType("PAGE_GROUP", VirtualResources.CONTENT_NODES);
    public static final ObjectType PAGE = new ObjectType("PAGE", VirtualResources.CONTENT_NODES);
    public static final ObjectType PORTLET_APPLICATION = new ObjectType("PORTLET_APPLICATION", VirtualResources.PORTLET_APPLICATIONS);
    public static final ObjectType PORTLET = new ObjectType("PORTLET", VirtualResources.PORTLETS);
    public static final ObjectType PORTLET_GROUP = new ObjectType("PORTLET_GROUP", VirtualResources.PORTLETS);
    public static final ObjectType USER = new ObjectType("USER", VirtualResources.USERS);
    public static final ObjectType USER_GROUP = new ObjectType("USER_GROUP", VirtualResources.USER_GROUPS);
    public static final ObjectType ANONYMOUS_USER = new ObjectType("ANONYMOUS_USER", VirtualResources.USERS);
    public static final ObjectType THEME = new ObjectType("THEME", VirtualResources.THEME_MANAGEMENT);
    public static final ObjectType EXTERNAL_ACL = new ObjectType("EXTERNAL_ACL", VirtualResources.EXTERNAL_ACCESS_CONTROL);
    public static final ObjectType RESOURCE_COLLECTION = new ObjectType("RESOURCE_COLLECTION", VirtualResources.PORTAL);

    private final String name;
    final VirtualResources.Key virtualResource;

    private ObjectType(String name, VirtualResources.Key virtualResource)
    {
        this.name = name;
        this.virtualResource = virtualResource;
    }

    public String toString()
    {
        return name;
    }
}
