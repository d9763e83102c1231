package com.ibm.wps.wsrp.producer.provider;

import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.PropertyList;

/**
 * The state of a producer-held portlet, as the portlet state manager hands it out: readable as a
 * property list document (all properties or the named ones) or as a WSRP property list, with the
 * model description of its properties.
 */
public interface PortletState {

    public String getAsString();

    public String getAsString(String[] namesOfProperties);

    public PropertyList getAsPropertyList();

    public ModelDescription getModelDescription();
}
