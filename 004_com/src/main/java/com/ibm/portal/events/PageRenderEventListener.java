package com.ibm.portal.events;

import com.ibm.portal.content.ContentNode;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;

/**
 * beginRender marks the start and endRender the end of rendering one content page; renderFailed
 * reports a failure of that rendering. error is typed Throwable, so it may be an Error, not only
 * an Exception.
 */
public interface PageRenderEventListener extends EventListener {
	
    String COPYRIGHT = 
    	"Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    	"5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    	"reserved. US Government Users Restricted Rights - Use, " +
    	"duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Acme Portal Works.";

	/**
	 * This event is generated whenever a content page of the portal is
	 * rendered.
	 * 
	 * @param request
	 *            The associated http request.
	 * @param node
	 *            The navigation node where the current content is rendered for.
	 */
	public void beginRender(HttpServletRequest request, ContentNode node);

	/**
	 * This event is generated whenever a content page of the portal has been
	 * rendered.
	 * 
	 * @param request
	 *            The associated http request.
	 * @param node
	 *            The navigation node where the current content is rendered for.
	 */
	public void endRender(HttpServletRequest request, ContentNode node);

	
	/**
	 * This event is generated whenever rendering a content page of the portal
	 * has failed. 
	 * 
	 * @param request
	 *            The associated http request.
	 * @param node
	 *            The navigation node where the current content is rendered for.
	 * @param error
	 *            The exception or error itself.
	 */
	public void renderFailed(HttpServletRequest request, ContentNode node, Throwable error);

}
