package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.LibrarySegmentPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * This class is used to create Permissions and PermissionCollections that can be used by several services.
 * A PolicyResolver bean would need to hold a reference of the <code>LibrarySegmentPermissionFactory</code> to
 * resolve the permissions for service invocation.
 *
 **/
public class LibrarySegmentPermissionFactoryImpl extends BasePermissionFactoryImpl
    implements LibrarySegmentPermissionFactory
{
    /**
     * @see LibrarySegmentPermissionFactory#getCreateLibrarySegmentPermissions(ObjectID)
     **/
    public PermissionCollection getCreateLibrarySegmentPermissions(ObjectID parentSegId)
    {
        // A null parent means a top-level segment, checked as root add-child for
        // ResourceType.CATALOG_SEGMENT. With a parent, add-child on that parent segment is checked.
        if (parentSegId == null)
            return getAddRootChildPermission(ResourceType.CATALOG_SEGMENT);
        else
            return getPermissionCollection(Action.ADD_CHILD, parentSegId);
    }

    /**
     * @see LibrarySegmentPermissionFactory#getDeleteLibrarySegmentPermissions(ObjectID)
     **/
    public PermissionCollection getDeleteLibrarySegmentPermissions(ObjectID segmentID)
    {
         return getPermissionCollection(Action.DELETE, segmentID);
    }

    /**
     * @see LibrarySegmentPermissionFactory#getEditLibrarySegmentPermissions(ObjectID)
     **/
    public PermissionCollection getEditLibrarySegmentPermissions(ObjectID segmentID)
    {
         return getPermissionCollection(Action.EDIT, segmentID);
    }

    /**
     * @see LibrarySegmentPermissionFactory#getPublishPagesToLibrarySegmentPermissions(ObjectID)
     **/
    public PermissionCollection getPublishPagesToLibrarySegmentPermissions(ObjectID segmentID)
    {
        // Publishing pages into a segment is checked as EDIT on that segment, the same as editing
        // it.
        return getPermissionCollection(Action.EDIT, segmentID);
    }

    /**
     * @see LibrarySegmentPermissionFactory#getViewLibrarySegmentPermissions(ObjectID)
     **/
    public PermissionCollection getViewLibrarySegmentPermissions(ObjectID segmentID)
    {
        return getPermissionCollection(Action.VIEW, segmentID);
    }
}
