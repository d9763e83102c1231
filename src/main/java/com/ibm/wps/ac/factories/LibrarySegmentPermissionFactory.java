package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This is an simple interface used to define methods
 * returning a PermissionCollection for use with the Access Control Client.
 * This interface depends on an ObjectID being passed in.
 */

public interface LibrarySegmentPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Unlike create methods in other factories, creating a segment takes the segment ID.
     */
    public PermissionCollection getCreateLibrarySegmentPermissions(ObjectID segmentId);

    public PermissionCollection getDeleteLibrarySegmentPermissions(ObjectID segmentId);

    public PermissionCollection getEditLibrarySegmentPermissions(ObjectID segmentId);

    public PermissionCollection getPublishPagesToLibrarySegmentPermissions(ObjectID segmentId);

    public PermissionCollection getViewLibrarySegmentPermissions(ObjectID segmentId);

}
