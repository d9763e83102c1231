package com.ibm.wps.pe.pc.util;

import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.ContainerService;

/**
 * Lets a portlet of one container trigger an action of a portlet in the other one: the
 * portlet container service puts it into the environments of both the legacy and the standard
 * container.
 */
public interface CrossContainerInvocationService extends ContainerService
{
    /** Queues an action of a standard portlet for the current request. */
    public void triggerStandardAction(ActionInformation actionInfo, HttpServletRequest request);

    /** Queues an action of a legacy portlet for the current request. */
    public void triggerLegacyAction(com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformation actionInfo,
                                    HttpServletRequest request);
}
