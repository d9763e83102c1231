package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * <p>Interception layer for Permissions associated with Library Segment resources.
 */
public interface LibrarySegmentPermissionFactory extends BasePermissionFactory {

    /**
     * getCreateLibrarySegmentPermissions takes the ID of the resource the segment is created
     * under, whereas every other method takes the segment's own ID. Both are ObjectIDs, so the
     * compiler cannot tell them apart. getChangeAccessRightsPermissions is inherited and must also
     * be implemented.
     */
    final static String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
                                    "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * <p>Returns the permissions associated with creating a library segment.
     * @param locatorOid is the ObjectID of the resource under which this segment is to be created.
     * @return PermissionCollection
     */
    public PermissionCollection getCreateLibrarySegmentPermissions(ObjectID locatorOid);

    /**
     * <p>Returns the permissions associated with deleting a library segment.
     * @param segmentId is the ObjectID of the Segment that is to be deleted.
     * @return PermissionCollection
     */
    public PermissionCollection getDeleteLibrarySegmentPermissions(ObjectID segmentId);

    /**
     * <p>Returns the permissions associated with editing a library segment.
     * @param segmentId is the ObjectID of the segment to which edit permissions is checked
     * @return PermissionCollection
     */
    public PermissionCollection getEditLibrarySegmentPermissions(ObjectID segmentId);

    /**
     * <p>Returns the permissions associated with publishing Pages to the Library Segment identified.
     * @param segmentId is the ObjectID of the segment to set
     * @return PermissionCollection
     */
    public PermissionCollection getPublishPagesToLibrarySegmentPermissions(ObjectID segmentId);

    /**
     * <p>Returns the permissions associated with viewing a library segment.
     * @param segmentId is the ObjectID of the segment to which view permissions is checked
     * @return PermissionCollection
     */
    public PermissionCollection getViewLibrarySegmentPermissions(ObjectID segmentId);

}
