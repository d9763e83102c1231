package com.ibm.wps.wab.outbound.service.api;

/**
 * The virtual web application service that the reverse proxy servlet asks for its model.
 */
public interface VWAService
{
    VWAModelService getModelService();
}
