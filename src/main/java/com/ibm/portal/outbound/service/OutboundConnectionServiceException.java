package com.ibm.portal.outbound.service;

/**
 * No outbound connection service can be given for an application context.
 */
public class OutboundConnectionServiceException extends Exception
{
    private static final long serialVersionUID = 1L;
}
