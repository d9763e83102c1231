package com.ibm.wps.pb.client;

import com.ibm.wps.pb.common.ActionInvocationData;
import com.ibm.wps.pb.common.MultipleActionInvocationData;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionTriggerMarkup;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The ClientSupport module is responsible for generating the HTML markups necessary for
 * invoking Actions on Portlets.
 *
 */
public interface ClientSupport {
	/**
	 * Per the method docs, init comes first, then generateHeader, then any number of
	 * generateSourceMarkup or getSourceMarkup calls, then generateFooter. Each String variant has
	 * a matching ActionTriggerMarkup variant with the same arguments. The
	 * MultipleActionInvocationData forms take no showIcon flag.
	 */
	static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/** 
	 * Initialize this client support module using the given
	 * PropertyBrokerServiceInternal. Returns void.
	 */
	void init(PropertyBrokerServiceInternal pbService);

	/** 
	 *  Generate the initialization markup necessary for generating the ActionMenu.
	 */
	String generateHeader(PortletRequest portletRequest, PortletResponse portletResponse);

	/** 
	 * Generate ActionTrigger markup (in this case, it is the icon that opens up
	 * the ActionMenu) given the portlet request, the portlet response and a 
	 * ActionInvocationData object.
	 */
	String generateSourceMarkup(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		ActionInvocationData actionInvocationData,
		boolean isStandard,
		boolean allowGroupInvocation,
		boolean allowReverseInvocation,
		boolean showExportOnly,
		boolean showIcon);

	/** 
	 * Return the ActionTriggerMarkup object representing the invocation markup.
	 */
	ActionTriggerMarkup getSourceMarkup(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		ActionInvocationData actionInvocationData,
		boolean isStandard,
		boolean allowGroupInvocation,
		boolean allowReverseInvocation,
		boolean showExportOnly,
		boolean showIcon);

	/** 
	 * Generate ActionTrigger markup (in this case, it is the icon that opens up
	 * the ActionMenu) given the portlet request, the portlet response and a 
	 * MultipleActionInvocationData object.
	 */
	String generateSourceMarkup(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		MultipleActionInvocationData multipleActionInvocationData,
		boolean isStandard,
		boolean allowGroupInvocation,
		boolean allowReverseInvocation,
		boolean showExportOnly);

	/** 
	 * Generate ActionTrigger markup (in this case, it is the icon that opens up
	 * the ActionMenu) given the portlet request, the portlet response and a 
	 * MultipleActionInvocationData. Returns an ActionTriggerMarkup object.
	 */
	ActionTriggerMarkup getSourceMarkup(
		PortletRequest portletRequest,
		PortletResponse portletResponse,
		MultipleActionInvocationData multipleActionInvocationData,
		boolean isStandard,
		boolean allowGroupInvocation,
		boolean allowReverseInvocation,
		boolean showExportOnly);

	/** 
	 *  Generate Action menu item markup (the context menu listing the actions)
	 */
	String generateActionMarkup(PortletRequest portletRequest, PortletResponse portletResponse, Action[] actions);

	/** 
	 * Generate markup that must come after calls to generateSourceMarkup
	 */
	String generateFooter(PortletRequest portletRequest, PortletResponse portletResponse);
}
