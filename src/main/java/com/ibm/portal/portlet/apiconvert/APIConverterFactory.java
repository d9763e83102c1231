/*
 * Hands out adapters that turn legacy Jetspeed request, response, session, context and dispatcher
 * objects into the package's classes implementing the javax.portlet interfaces. Each getter builds
 * a new adapter on every call, so two calls with the same legacy object give distinct wrappers
 * around that same object. The adapters call back into this factory, for example when a wrapped
 * context makes a dispatcher or a wrapped session makes its context.
 */
package com.ibm.portal.portlet.apiconvert;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * 
 * The APIConverterFactory is responsible for converting existing
 * implementations of PortletRequest, PortletResponse etc. Into
 * adapter classes which can be used by the standard API portlets.
 * 
 * 
 */
public class APIConverterFactory {
	private final static String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";

	/**
	 * Private, so the eagerly created INSTANCE, built when the class loads, is the only factory.
	 */
	private APIConverterFactory() {
	}

	private static APIConverterFactory INSTANCE = new APIConverterFactory();

	public static APIConverterFactory getInstance() {
		return INSTANCE;
	}

	public javax.portlet.RenderRequest getRenderRequest(PortletRequest request) {
		return new RenderRequest(request);
	}

	public javax.portlet.ActionRequest getActionRequest(PortletRequest request) {
		return new ActionRequest(request);
	}

	public javax.portlet.RenderResponse getRenderResponse(
			org.apache.jetspeed.portlet.PortletResponse response) {
		return new RenderResponse(response);
	}

	/**
	 * The legacy request is passed along because the action response changes window state through
	 * the request's window, not through the response.
	 */
	public javax.portlet.ActionResponse getActionResponse(
			org.apache.jetspeed.portlet.PortletResponse response,
			PortletRequest jetspeedRequest) {
		return new ActionResponse(response, jetspeedRequest);
	}

	public javax.portlet.PortletSession getPortletSession(
			org.apache.jetspeed.portlet.PortletSession jetspeedSession,
			org.apache.jetspeed.portlet.PortletContext jetspeedContext) {
		return new PortletSession(jetspeedSession, jetspeedContext);
	}

	public javax.portlet.PortletContext getPortletContext(
			org.apache.jetspeed.portlet.PortletContext jetspeedContext) {
		return new PortletContext(jetspeedContext);
	}

	public javax.portlet.PortletRequestDispatcher getPortletRequestDispatcher(
			org.apache.jetspeed.portlet.PortletContext jetspeedContext,
			String portletURI) {
		return new PortletRequestDispatcher(jetspeedContext, portletURI);
	}
}
