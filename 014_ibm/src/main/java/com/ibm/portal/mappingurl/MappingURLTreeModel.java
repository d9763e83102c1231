package com.ibm.portal.mappingurl;

import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.SearchableTreeModel;

/**
 * Provides methods to read a mapping url tree.
 */
public interface MappingURLTreeModel extends SearchableTreeModel<Context>, InvalidatableTreeModel<Context>
{
}
