/*
 * Declares a listener, a java.util.EventListener, whose implementers receive a legacy Jetspeed
 * PortletRequest together with a String through six overloads of action. The overloads differ only
 * in the trailing payload: nothing, a Map, two further Strings, an Iterator, an Enumeration or a
 * String array. A caller picks the overload by the type of the extra data it passes.
 */
package com.ibm.portal.events;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The portlet event listener interface.
 *
 */
public interface PortletEventListener extends EventListener
{
    /**
     * The <code>COPYRIGHT</code> field contains copyright information
     */
    public static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //-----------------------------------------------------------------------
    // Method declaration
    //-----------------------------------------------------------------------
  	void action(PortletRequest request, String target);

  	void action(PortletRequest request,String target,Map parameters);

	void action(PortletRequest portletRequest, String str, String portletAppName, String portletName);

	void action(PortletRequest portletRequest, String str, Iterator iterator);
	void action(PortletRequest portletRequest, String str, Enumeration enumeration);
	void action(PortletRequest portletRequest, String str, String astring[]);


}
