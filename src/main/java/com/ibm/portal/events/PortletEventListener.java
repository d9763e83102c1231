/*
 * Declares a listener that receives a legacy Jetspeed portlet request together with a string.
 * Depending on the overload, it also receives extra data as three strings in all, a map, an
 * iterator, an enumeration or a string array. Nothing here dispatches or checks the arguments, so
 * each implementer decides how every overload treats what it receives.
 */
package com.ibm.portal.events;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

public abstract interface PortletEventListener extends EventListener
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";

	public abstract void action(PortletRequest paramRequest, String paramString);

	public abstract void action(PortletRequest paramRequest, String paramString1, String paramString2, String paramString3);

	public abstract void action(PortletRequest paramRequest, String paramString, Map paramMap);

	public abstract void action(PortletRequest paramRequest, String paramString, Iterator paramIterator);

	public abstract void action(PortletRequest paramRequest, String paramString, Enumeration paramEnumeration);

	public abstract void action(PortletRequest paramRequest, String paramString, String[] paramArrayOfString);
}
