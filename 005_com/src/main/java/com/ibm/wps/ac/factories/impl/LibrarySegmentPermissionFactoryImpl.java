package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.LibrarySegmentPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

public class LibrarySegmentPermissionFactoryImpl extends BasePermissionFactoryImpl implements
		LibrarySegmentPermissionFactory {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example, 5724-E76 and "
			+ "5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Gets the permission collection for adding a library segment.
	 * 
	 * @param parentSegmentID
	 *            contains the id of the segment to which the new library segment
	 *            is added to. Null if the parent is root.
	 * @return PermissionCollection PermissionCollection object containing the
	 *         permissions required to add a library segment.
	 */
	public PermissionCollection getCreateLibrarySegmentPermissions(ObjectID parentSegmentID) {
		// Null means the new segment goes at the root. That case is checked as adding a root child
		// of type CATALOG_SEGMENT.
		if (parentSegmentID == null)
			return getAddRootChildPermission(ResourceType.CATALOG_SEGMENT);
		// For any non-null parent the new segment is a child of that parent segment.
		return getPermissionCollection(Action.ADD_CHILD, parentSegmentID);
	}

	/**
	 * Gets the permission collection for deleting a library segment.
	 * 
	 * @param librarySegmentID
	 *            contains the id of the library segment to delete
	 * @return PermissionCollection PermissionCollection object containing the
	 *         permissions required to delete a library segment.
	 */
	public PermissionCollection getDeleteLibrarySegmentPermissions(ObjectID librarySegmentID) {
		return getPermissionCollection(Action.DELETE, librarySegmentID);
	}

	/**
	 * Gets the permission collection for editing a library segment.
	 * 
	 * @param librarySegmentID
	 *            contains the id of the library segment to edit
	 * @return PermissionCollection PermissionCollection object containing the
	 *         permissions required to edit a library segment.
	 */
	public PermissionCollection getEditLibrarySegmentPermissions(ObjectID librarySegmentID) {
		return getPermissionCollection(Action.EDIT, librarySegmentID);
	}

	/**
	 * Gets the permission collection for publishing pages to a library segment.
	 * 
	 * @param librarySegmentID
	 *            contains the id of the library segment to which the pages are
	 *            published to.
	 * @return PermissionCollection PermissionCollection object containing the
	 *         permissions required to publish pages to a library segment.
	 */
	public PermissionCollection getPublishPagesToLibrarySegmentPermissions(ObjectID librarySegmentID) {
		// Publishing pages into a segment counts as editing it, so this returns the same as
		// getEditLibrarySegmentPermissions.
		return getPermissionCollection(Action.EDIT, librarySegmentID);
	}

	/**
	 * Gets the permission collection for viewing a library segment.
	 * 
	 * @param librarySegmentID
	 *            contains the id of the library segment to view.
	 * @return PermissionCollection PermissionCollection object containing the
	 *         permissions required to view a library segment.
	 */
	public PermissionCollection getViewLibrarySegmentPermissions(ObjectID librarySegmentID) {
		return getPermissionCollection(Action.VIEW, librarySegmentID);
	}

}
