/*
 * Holds shared names for looking up the content model, state manager and parameter services, each
 * either in the portal namespace or as a portlet service, plus an empty map and an attribute key.
 */
package com.ibm.wps.state.services.parameters;

import java.util.Collections;
import java.util.Map;

import javax.xml.namespace.QName;

public interface Constants {

    String JNDI_CONTENT_MODEL ="portal:service/model/ContentModel";
    String JNDI_CONTENT_META_DATA_MODEL = "portal:service/model/ContentMetaDataModel";
    String JNDI_PORTAL_STATE_MANAGER = "portal:service/state/PortalStateManager";  
    String PORTLET_SERVICE_CONTENT_MODEL = "portletservice/com.ibm.portal.portlet.service.model.ContentModelProvider";
    String PORTLET_SERVICE_STATE_MANAGER_SERVICE = "portletservice/com.ibm.portal.state.service.PortletStateManagerService";
    String JNDI_PORTAL_STATE_PARAMETER_SERVICE = "portal:service/state/PortalStateParameterService";
    String PORTLET_SERVICE_STATE_PARAMETER_SERVICE = "portletservice/com.ibm.portal.state.service.parameters.PortletStateParameterServiceHome";
    
    /**
     * Collections.emptyMap returns an immutable map, so any put on this shared constant throws
     * UnsupportedOperationException.
     */
    Map<QName, String[]> EMPTY_QNAME_MAP = Collections.emptyMap();

    /**
     * The key is the fully qualified name of SharedStateMapper in this package.
     */
    String MAPPER_ATTRIBUTE = "com.ibm.wps.state.services.parameters.SharedStateMapper";
}
