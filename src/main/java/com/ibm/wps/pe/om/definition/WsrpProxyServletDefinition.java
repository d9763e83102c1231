package com.ibm.wps.pe.om.definition;

import com.ibm.portal.ObjectID;

/**
 * The servlet definition of a portlet that a remote WSRP producer provides.
 */
public interface WsrpProxyServletDefinition extends ServletDefinition
{
    /** the handle of the portlet at its producer */
    public String getPopHandle();

    /** the object ID of the producer's descriptor */
    public ObjectID getWSRPProducerObjectID();
}
