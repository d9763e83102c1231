package com.ibm.portal.admin.runtime;

import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.portal.runtime.SearchableRuntimeListModel;

/**
 * Provides a runtime list of virtual portals.
 */
public interface RuntimeVirtualPortalList extends SearchableRuntimeListModel, InvalidatableRuntimeListModel {
}
