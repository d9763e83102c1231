package com.ibm.portal.portletmodel.propertybroker.runtime;

import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.portal.runtime.SearchableRuntimeListModel;

/**
 * Model for a set of global endpoints available on a portal page.
 * 
 * 
 */
public interface RuntimeGlobalEndpointModel extends InvalidatableRuntimeListModel, SearchableRuntimeListModel
{
}
