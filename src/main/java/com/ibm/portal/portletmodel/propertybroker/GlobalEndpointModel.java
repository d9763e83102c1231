package com.ibm.portal.portletmodel.propertybroker;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.SearchableListModel;

/**
 * Model for a set of global endpoints available on a portal page.
 * 
 * 
 */
public interface GlobalEndpointModel<T>  extends InvalidatableListModel<T>, Iterable<T>, SearchableListModel<T>
{
}
