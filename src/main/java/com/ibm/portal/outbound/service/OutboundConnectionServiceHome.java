package com.ibm.portal.outbound.service;

/**
 * The home of the outbound connection service, found at
 * portal:service/model/OutboundConnectionService.
 */
public interface OutboundConnectionServiceHome
{
    OutboundConnectionService getOutboundConnectionService(ApplicationContextBean applicationContext)
        throws OutboundConnectionServiceException;
}
