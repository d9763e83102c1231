/*
 * Combines a searchable runtime tree of mapping URL contexts with invalidation, adding no members
 * of its own.
 */
package com.ibm.portal.mappingurl.runtime;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;

public interface RuntimeMappingURLTreeModel extends SearchableRuntimeTreeModel<Context>,
    Invalidatable
{
}
