package com.ibm.wps.wsrp.producer.provider;

import oasis.names.tc.wsrp.v1.types.PropertyList;

/**
 * The state of a producer-held portlet, as the portlet state manager hands it out: readable as a
 * property list document or as a WSRP property list.
 */
public interface PortletState {

    public String getAsString();

    public PropertyList getAsPropertyList();
}
