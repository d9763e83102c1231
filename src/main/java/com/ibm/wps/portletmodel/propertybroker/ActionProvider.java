/*
 * Endpoint provider that also lists its actions as an untyped iterable list model.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;

public interface ActionProvider extends CommunicationEndpointProvider
{

    public IterableListModel getActions();

}
