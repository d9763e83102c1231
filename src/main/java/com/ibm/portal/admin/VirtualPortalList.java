package com.ibm.portal.admin;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.SearchableListModel;

/**
 * Interface for lists of virtual portal objects.
 */
public interface VirtualPortalList<T extends Object & VirtualPortal> extends SearchableListModel<T>, InvalidatableListModel<T> {
}
