package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;

/**
 * in and out are untyped Object, so listeners must cast them and depend on the caller's actual
 * types. busID is a String while portletID is an ObjectID. All three callbacks share their first
 * six parameters, and renderFailed adds a Throwable that may be an Error.
 */
public interface PortletRenderEventListener extends EventListener {
	
    String COPYRIGHT = 
    	"Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    	"5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    	"reserved. US Government Users Restricted Rights - Use, " +
    	"duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Acme Portal Works.";

	/**
	 * This event is generated whenever a portlet is rendered. 
	 * 
	 * @param request
	 *            The associated http request.
	 * @param portletID
	 *            The unique portlet object id of the portlet which is rendered.
	 * @param busID
	 *            The navigation node where the associated page is rendered for.
	 */
	public void beginRender(HttpServletRequest request, ObjectID portletID, String busID, Object in, Object out, ContentNode node);

	/**
	 * This event is generated whenever a portlet has been rendered. 
	 * 
	 * @param request
	 *            The associated http request.
	 * @param portletID
	 *            The unique portlet object id of the portlet which is rendered.
	 * @param busID
	 *            The navigation node where the associated page is rendered for.
	 */
	public void endRender(HttpServletRequest request, ObjectID portletID, String busID, Object in, Object out, ContentNode node);

	
	/**
	 * This event is generated whenever rendering a portlet has failed. 
	 * 
	 * @param request
	 *            The associated http request.
	 * @param portletID
	 *            The unique portlet object id of the portlet which is rendered.
	 * @param busID
	 *            The navigation node where the associated page is rendered for.
	 * @param throwable
	 *            The exception or error itself.
	 */
	public void renderFailed(HttpServletRequest request, ObjectID portletID, String busID, Object in, Object out, ContentNode node, Throwable throwable);

}
