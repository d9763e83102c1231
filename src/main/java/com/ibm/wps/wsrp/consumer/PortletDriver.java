/*
 * Groups the WSRP calls a consumer makes toward one portlet: markup retrieval, blocking
 * interaction, cloning, cookie initialization, destruction, session release, and description and
 * property calls. Each call returns the matching WSRP response type and reports failure as
 * WSRPException. The portlet is exposed through getPortlet, while several calls still take handles
 * or contexts as explicit strings.
 */
package com.ibm.wps.wsrp.consumer;

import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.DestroyPortletsResponse;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PortletPropertyDescriptionResponse;
import oasis.names.tc.wsrp.v1.types.PropertyList;
import oasis.names.tc.wsrp.v1.types.ReturnAny;

public interface PortletDriver
{
	final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    //General
    public WSRPPortlet getPortlet();

    public MarkupResponse getMarkup(MarkupRequest markupRequest, String responseMimeType) throws WSRPException;

    public BlockingInteractionResponse performBlockingInteraction(InteractionRequest interactionRequest, String responseMimeType) throws WSRPException;

    //Lifecycle
    public PortletContext clonePortlet(String portletContext) throws WSRPException;

    public void initCookie(String userContext) throws WSRPException;

    /**
     * destroyPortlets and releaseSessions take arrays, so several handles or session IDs go out in
     * one call, and releaseSessions ties its IDs to one portlet handle.
     */
    public DestroyPortletsResponse destroyPortlets(String[] handles) throws WSRPException;

    public ReturnAny releaseSessions(String[] sessionIDs, String portletHandle) throws WSRPException;

    //Description
    public PortletDescriptionResponse getPortletDescription(String portletHandle, String[] userCategories) throws WSRPException;

    public PortletPropertyDescriptionResponse getPortletPropertyDescription(String userContext, String[] userCategories) throws WSRPException;

    //Properties
    public PropertyList getPortletProperties(String[] names, String handle) throws WSRPException;

    /**
     * Returns the resulting PortletContext, which under WSRP can carry updated portlet state that
     * the consumer has to keep.
     */
    public PortletContext setPortletProperties(PropertyList propertyList, String handle) throws WSRPException;

}
