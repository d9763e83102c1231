package com.ibm.wps.pb.client;

import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;

import java.util.Locale;

/**
 * The ClientSupport module delegates to the BrowserMarkupGenerator to retrieve 
 * browser markups that are used for rendering the ActionMenus.
 *
 */
public interface BrowserMarkupGenerator {
	/**
	 * Methods return markup fragments that the caller concatenates. In the default implementation,
	 * the header, item and footer calls for one source must use the same sourceSequenceNumber,
	 * because it names both the function func<n> and the menu variable c2aMenu<n>.
	 * generateOnLoadMarkup then calls func1 through func<n>.
	 */
	static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/** 
	 * Initialize this BrowserMarkupGenerator with the given 
	 * PropertyBrokerServiceInternal. Return void
	 */
	void init(PropertyBrokerServiceInternal pbService);

	/** Generate library includes markup */
	String generateLibraryIncludeMarkup(String tempDir);

	/** Generate the header markup for a new action menu */
	String generateMenuHeaderMarkup(int sourceSequenceNumber);

	/** Generate the footer markup for an action menu */
	String generateMenuFooterMarkup();

	/** Generate the markup for an action menu item */
	String generateMenuItemMarkup(
		int sourceSequenceNumber,
		int itemSequenceNumber,
		String actionDisplayName,
		String invocationFormName,
		String[] invocationFormElementValues);

	/** Generate markup for displaying the action icon */
	String generateMenuIconMarkup(
		int sourceSequenceNumber,
		String actionIcon,
		boolean isStandard,
		boolean allowGroupInvocation,
		boolean allowReverseInvocation,
		boolean showExportOnly);

	/** Generate the onload script that builds the menus and sets the dialog texts */
	String generateOnLoadMarkup(int sourceSequenceNumber, Locale l);

	/** Generate the onclick script that shows an action menu */
	String generateOnClickMarkup(
		int sourceSequenceNumber,
		boolean isStandard,
		boolean allowGroupInvocation,
		boolean allowReverseInvocation,
		boolean showExportOnly);

	/** Generate markup for the invocation form */
	String generateFormMarkup(String formName, String formAction, String[] parameterNames, String[] parameterValues);
}
